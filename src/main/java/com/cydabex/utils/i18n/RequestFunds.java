package com.cydabex.utils.i18n;

/**
 * Four public strings; Set declares these same four plus one more field.
 */
public class RequestFunds
{
    public String confirmation;
    public String ko;
    public String ok;
    public String title;
}
