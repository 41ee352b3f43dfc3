package com.cydabex.utils.i18n;

/**
 * Two public strings, one and other, with no logic.
 */
public class Missing {

    public String one;

    public String other;
}
