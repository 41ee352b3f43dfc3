/*
 * Holds a title, body text and confirm button label as strings.
 */
package com.cydabex.utils.i18n;

public class ChangeAdmin {
    public String confirmButton;
    public String text;
    public String title;
}
