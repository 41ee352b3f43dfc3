package com.cydabex.utils.i18n;

/**
 * Two public strings, one and other, with no behaviour attached.
 */
public class MonthsAgo {

    public String one;

    public String other;
}
