package com.cydabex.utils.i18n;

/**
 * Two public string fields, description and title; null until set.
 */
public class Provisional
{
    public String description;
    public String title;
}
