package com.cydabex.utils.i18n;

/**
 * Two public string fields, title and subtitle; no behaviour, null until set.
 */
public class Prize__2
{
    public String subtitle;
    public String title;
}
