/*
 * Strings keyed zero, one and other, all null until assigned.
 */
package com.cydabex.utils.i18n;

public class ButtonContinue {
    public String zero;
    public String one;
    public String other;
}
