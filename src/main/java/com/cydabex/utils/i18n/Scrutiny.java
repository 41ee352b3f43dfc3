package com.cydabex.utils.i18n;

/**
 * Two public string fields, metaTitle and title; null until set.
 */
public class Scrutiny
{
    public String metaTitle;
    public String title;
}
