package com.cydabex.utils.i18n;

/**
 * Two public string fields, and and with; null until set.
 */
public class ShareAgain
{
    public String and;
    public String with;
}
