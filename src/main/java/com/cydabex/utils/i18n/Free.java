package com.cydabex.utils.i18n;

/**
 * One String field, requestMoney, with no logic; it is null until assigned.
 */
public class Free {

    public String requestMoney;
}
