package com.cydabex.utils.i18n;

/**
 * Two public strings, one and other; no code here picks between them.
 */
public class RemainingMatchs
{
    public String one;
    public String other;
}
