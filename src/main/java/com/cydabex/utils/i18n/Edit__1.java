/*
 * Holds pageTitle, success and failure strings; success is text, not a boolean.
 */
package com.cydabex.utils.i18n;

public class Edit__1 {

    public String pageTitle;
    public String success;
    public String failure;
}
