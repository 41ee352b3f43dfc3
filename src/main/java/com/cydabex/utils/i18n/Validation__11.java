package com.cydabex.utils.i18n;

/**
 * A single required String, a layout shared with several Validation types.
 */
public class Validation__11 {
    public String required;
}
