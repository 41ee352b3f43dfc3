/*
 * Holds two strings, manual and random, with no behavior attached.
 */
package com.cydabex.utils.i18n;

public class ByDays {
    public String manual;
    public String random;
}
