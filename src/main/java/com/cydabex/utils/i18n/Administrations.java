/*
 * Holds one and other strings, neither with a default beyond null.
 */
package com.cydabex.utils.i18n;

public class Administrations {
    public String one;
    public String other;
}
