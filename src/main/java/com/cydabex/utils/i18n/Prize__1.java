package com.cydabex.utils.i18n;

/**
 * Four public string fields with no logic; each is null until assigned.
 */
public class Prize__1
{
    public String normal;
    public String parimutuel;
    public String provisional;
    public String without;
}
