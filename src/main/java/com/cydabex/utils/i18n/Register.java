package com.cydabex.utils.i18n;

/**
 * Two public strings and one nested footer object; null until assigned.
 */
public class Register
{
    public String contactAlertMsg;
    public String header;
    public Footer__3 footer;
}
