package com.cydabex.utils.i18n;

/**
 * Two public string fields, message and title; null until assigned.
 */
public class RandomHelp
{
    public String message;
    public String title;
}
