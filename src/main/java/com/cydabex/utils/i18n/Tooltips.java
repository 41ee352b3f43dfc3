package com.cydabex.utils.i18n;

/**
 * Two Strings, reducedRules and newReduced; both are public, mutable and initially null.
 */
public class Tooltips {
    public String reducedRules;
    public String newReduced;
}
