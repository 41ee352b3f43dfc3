/*
 * text, title and accept Strings; all are public and initially null.
 */
package com.cydabex.utils.i18n;

public class UserDataDisclosureDialog {
    public String text;
    public String title;
    public String accept;
}
