/*
 * Holds one and other strings, in the same shape as OnMonths.
 */
package com.cydabex.utils.i18n;

public class OnDays{
public String one;
public String other;
}
