package com.cydabex.utils.i18n;

/**
 * Two public string fields, confirm and title; null until assigned.
 */
public class Remove
{
    public String confirm;
    public String title;
}
