/*
 * Holds ok and title strings, nothing more.
 */
package com.cydabex.utils.i18n;

public class ConfirmDialog {
    public String ok;
    public String title;
}
