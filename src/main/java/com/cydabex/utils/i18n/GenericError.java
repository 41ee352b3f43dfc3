/*
 * Two String fields, title and message, with no logic; both start null.
 */
package com.cydabex.utils.i18n;

public class GenericError {

    public String title;
    public String message;
}
