/*
 * Holds one and other strings, the same shape as Combination.
 */
package com.cydabex.utils.i18n;

public class Complete {
    public String one;
    public String other;
}
