package com.cydabex.utils.i18n;

/**
 * Two public strings, one and other, each null until assigned.
 */
public class MessageMandatoryBalance {

    public String one;

    public String other;
}
