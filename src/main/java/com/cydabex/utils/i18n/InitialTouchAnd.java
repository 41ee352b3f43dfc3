package com.cydabex.utils.i18n;

/**
 * One and other plural-form strings, held as plain public fields.
 */
public class InitialTouchAnd {

    public String one;

    public String other;

}
