/*
 * Holds one and other strings, two separate texts for a caller to choose between.
 */
package com.cydabex.utils.i18n;

public class Combination {
    public String one;
    public String other;
}
