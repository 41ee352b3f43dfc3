package com.cydabex.utils.i18n;

/**
 * Only a required String, the same layout as Validation__11.
 */
public class Validation__12 {
    public String required;
}
