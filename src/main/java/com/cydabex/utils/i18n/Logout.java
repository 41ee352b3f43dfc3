package com.cydabex.utils.i18n;

/**
 * Holds a single text string; Menu reaches it through its logout field.
 */
public class Logout {

    public String text;
}
