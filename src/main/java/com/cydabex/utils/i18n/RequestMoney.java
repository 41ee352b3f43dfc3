package com.cydabex.utils.i18n;

/**
 * Two public string fields, firstTime and other; null until set.
 */
public class RequestMoney
{
    public String firstTime;
    public String other;
}
