package com.cydabex.utils.i18n;

/**
 * Just a required String, like Validation__19.
 */
public class Validation__18 {
    public String required;
}
