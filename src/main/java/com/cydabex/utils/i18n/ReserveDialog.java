package com.cydabex.utils.i18n;

/**
 * Two public string fields, content and header; null until assigned.
 */
public class ReserveDialog
{
    public String content;
    public String header;
}
