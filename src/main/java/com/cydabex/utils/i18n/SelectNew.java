package com.cydabex.utils.i18n;

/**
 * Three public strings; SelectFar declares the same three fields.
 */
public class SelectNew
{
    public String confirmButton;
    public String text;
    public String title;
}
