/*
 * Holds title, text, ok and ko strings, ConfirmationButtons plus a title.
 */
package com.cydabex.utils.i18n;

public class ConfirmationText {
    public String ko;
    public String ok;
    public String text;
    public String title;
}
