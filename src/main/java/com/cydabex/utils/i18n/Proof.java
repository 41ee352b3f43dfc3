package com.cydabex.utils.i18n;

/**
 * Two public strings and one nested object; no behaviour, and each field is null until assigned.
 */
public class Proof
{
    public String download;
    public String title;
    public DownloadConstancy downloadConstancy;
}
