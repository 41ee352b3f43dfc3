/*
 * Two public String fields, title and message, with no logic; both are null until assigned.
 */
package com.cydabex.utils.i18n;

public class Error180 {

    public String title;
    public String message;
}
