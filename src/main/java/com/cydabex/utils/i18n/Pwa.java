package com.cydabex.utils.i18n;

/**
 * Holds three nested objects; reaching Prompt strings goes Pwa, then push, then prompt.
 */
public class Pwa
{
    public Conversion conversion;
    public Install install;
    public Push__1 push;
}
