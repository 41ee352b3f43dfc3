package com.cydabex.utils.i18n;

/**
 * Two public string fields, content and title; null until assigned.
 */
public class Public
{
    public String content;
    public String title;
}
