package com.cydabex.utils.i18n;

/**
 * A single public amount string, which stays null until set.
 */
public class MoneyBar__2 {

    public String amount;
}
