package com.cydabex.utils.i18n;

/**
 * Two String fields, numerator and denominator, holding text only; no arithmetic happens here.
 */
public class Formula__1 {

    public String numerator;
    public String denominator;
}
