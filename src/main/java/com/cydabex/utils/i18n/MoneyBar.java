package com.cydabex.utils.i18n;

/**
 * Two public strings, balance and cost, with no behaviour attached.
 */
public class MoneyBar {

    public String balance;

    public String cost;
}
