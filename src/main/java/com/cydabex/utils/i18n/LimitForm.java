package com.cydabex.utils.i18n;

/**
 * Label and hint strings for a limit form field.
 */
public class LimitForm {

    public String label;

    public String hint;

}
