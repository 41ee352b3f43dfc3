package com.cydabex.utils.i18n;

/**
 * Four Strings for number and amount rules; no rule is enforced here.
 */
public class Validation__17 {
    public String numberMinlength;
    public String numberRequired;
    public String amountRequired;
    public String numberPattern;
}
