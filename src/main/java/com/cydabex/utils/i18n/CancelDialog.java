/*
 * Holds cancel and exit button texts plus a title and subtitle.
 */
package com.cydabex.utils.i18n;

public class CancelDialog {
    public String cancelButton;
    public String exitButton;
    public String subtitle;
    public String title;
}
