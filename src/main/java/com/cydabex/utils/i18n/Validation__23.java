package com.cydabex.utils.i18n;

/**
 * One insufficientBalance String; no balance is compared here.
 */
public class Validation__23 {
    public String insufficientBalance;
}
