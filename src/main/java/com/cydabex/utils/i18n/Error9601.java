/*
 * Two independent String fields, title and message, with no behaviour; unset fields read as null.
 */
package com.cydabex.utils.i18n;

public class Error9601 {

    public String title;
    public String message;
}
