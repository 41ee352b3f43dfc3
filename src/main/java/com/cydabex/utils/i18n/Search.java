package com.cydabex.utils.i18n;

/**
 * Holds a single public string field, offices; null until assigned.
 */
public class Search
{
    public String offices;
}
