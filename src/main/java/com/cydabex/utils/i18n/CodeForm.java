/*
 * Holds label, hint and placeholder plus five error texts: date, format, invalid, prefix and
 * required.
 */
package com.cydabex.utils.i18n;

public class CodeForm {
    public String dateError;
    public String formatError;
    public String hint;
    public String invalidError;
    public String label;
    public String placeholder;
    public String prefixError;
    public String requiredError;
}
