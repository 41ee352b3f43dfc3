package com.cydabex.utils.i18n;

/**
 * Two public strings, one and other, with no behaviour attached.
 */
public class Members__4 {

    public String one;

    public String other;
}
