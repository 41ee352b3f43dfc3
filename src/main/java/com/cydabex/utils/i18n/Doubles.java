/*
 * Holds strings named one and other, both null until assigned.
 */
package com.cydabex.utils.i18n;

public class Doubles {

    public String one;

    public String other;
}
