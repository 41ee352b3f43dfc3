/*
 * Holds ok, ko and text strings.
 */
package com.cydabex.utils.i18n;

public class ConfirmationButtons {
    public String ko;
    public String ok;
    public String text;
}
