package com.cydabex.utils.i18n;

/**
 * Four independent String fields with no logic; nothing here computes a prize.
 */
public class Formula {

    public String numerator;
    public String denominator;
    public String provisionalPrize;
    public String warning;
}
