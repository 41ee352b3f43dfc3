package com.cydabex.utils.i18n;

/**
 * Holds a single public string, title; Selfie refers to this type.
 */
public class Request
{
    public String title;
}
