package com.cydabex.utils.i18n;

/**
 * Just a required String, like Validation__18.
 */
public class Validation__19 {
    public String required;
}
