package com.cydabex.utils.i18n;

/**
 * Two public strings, one and other; no code here picks between them.
 */
public class RestPlural {
    public String one;
    public String other;
}
