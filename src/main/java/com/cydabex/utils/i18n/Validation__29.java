package com.cydabex.utils.i18n;

/**
 * invalid and required Strings, matching Validation__2's layout.
 */
public class Validation__29 {
    public String invalid;
    public String required;
}
