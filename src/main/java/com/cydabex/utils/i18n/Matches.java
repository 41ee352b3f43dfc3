package com.cydabex.utils.i18n;

/**
 * Two strings, one and other, kept side by side with no logic.
 */
public class Matches {

    public String one;

    public String other;
}
