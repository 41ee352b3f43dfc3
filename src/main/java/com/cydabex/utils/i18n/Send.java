package com.cydabex.utils.i18n;

/**
 * Holds a single public string field, buttonTitle; null until set.
 */
public class Send
{
    public String buttonTitle;
}
