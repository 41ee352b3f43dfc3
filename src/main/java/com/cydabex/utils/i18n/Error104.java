/*
 * Holds a message string and a title string, with no methods.
 */
package com.cydabex.utils.i18n;

public class Error104 {

    public String message;
    public String title;
}
