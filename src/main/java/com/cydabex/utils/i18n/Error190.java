/*
 * Holds a title and a message as plain public Strings with no logic; both start null.
 */
package com.cydabex.utils.i18n;

public class Error190 {

    public String title;
    public String message;
}
