package com.cydabex.utils.i18n;

/**
 * Two public strings, button and amount, each null until assigned.
 */
public class MoneyBar__1 {

    public String button;

    public String amount;
}
