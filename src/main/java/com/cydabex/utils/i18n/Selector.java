package com.cydabex.utils.i18n;

/**
 * Three public string fields with no logic; each null until set.
 */
public class Selector
{
    public String hint;
    public String ticket;
    public String voucher;
}
