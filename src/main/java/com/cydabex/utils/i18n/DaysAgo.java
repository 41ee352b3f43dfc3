/*
 * Holds strings named other and one, both null until assigned.
 */
package com.cydabex.utils.i18n;

public class DaysAgo {

    public String other;
    public String one;
}
