package com.cydabex.utils.i18n;

/**
 * Two public strings, zero and other, each null until assigned.
 */
public class MembersToDistributeAmountTitle {

    public String zero;

    public String other;
}
