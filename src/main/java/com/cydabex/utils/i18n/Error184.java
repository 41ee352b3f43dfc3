/*
 * Two public String fields, title and message, and no methods; each stays null until set.
 */
package com.cydabex.utils.i18n;

public class Error184 {

    public String title;
    public String message;
}
