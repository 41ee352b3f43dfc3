package com.cydabex.utils.i18n;

/**
 * Two nested objects, middle and a Footer__10 footer, with no logic.
 */
public class Free__2 {

    public Middle middle;
    public Footer__10 footer;
}
