package com.cydabex.utils.i18n;

/**
 * Holds a single public string field, title; null until assigned.
 */
public class SelectEndpoint
{
    public String title;
}
