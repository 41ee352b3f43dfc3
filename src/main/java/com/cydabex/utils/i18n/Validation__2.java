package com.cydabex.utils.i18n;

/**
 * invalid and required Strings, the same pair as Validation__29.
 */
public class Validation__2 {
    public String invalid;
    public String required;
}
