/*
 * Holds three strings and a nested MessageMandatoryBalance section, all null at first.
 */
package com.cydabex.utils.i18n;

public class Deleted {

    public MessageMandatoryBalance messageMandatoryBalance;
    public String messageFreeBalance;
    public String title;
    public String messageMandatoryBalanceAndFreeCharge;
}
