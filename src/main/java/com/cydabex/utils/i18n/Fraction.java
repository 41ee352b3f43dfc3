package com.cydabex.utils.i18n;

/**
 * Two Strings, one and other, with no logic; nothing here selects by count.
 */
public class Fraction {

    public String one;
    public String other;
}
