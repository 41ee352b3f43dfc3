package com.cydabex.utils.i18n;

/**
 * Two public string fields; no behaviour, and each is null until set.
 */
public class QuickPlay
{
    public String confirmMessage;
    public String soldOutMessage;
}
