/*
 * Two public String fields, title and acceptText, with no logic; both start null.
 */
package com.cydabex.utils.i18n;

public class Error__2 {

    public String title;
    public String acceptText;
}
