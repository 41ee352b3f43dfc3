package com.cydabex.utils.i18n;

/**
 * Three public strings; SelectNew declares the same three fields.
 */
public class SelectFar
{
    public String confirmButton;
    public String text;
    public String title;
}
