/*
 * Holds strings named zero, other and one, each null until set.
 */
package com.cydabex.utils.i18n;

public class Elige8Status {

    public String zero;
    public String other;
    public String one;
}
