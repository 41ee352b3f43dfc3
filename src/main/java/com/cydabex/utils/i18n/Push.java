package com.cydabex.utils.i18n;

/**
 * Two public string fields, subtitle and title; null until set.
 */
public class Push
{
    public String subtitle;
    public String title;
}
