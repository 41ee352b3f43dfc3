/*
 * Plain pair of public Strings, title and message, with no methods; both default to null.
 */
package com.cydabex.utils.i18n;

public class Error9754 {

    public String title;
    public String message;
}
