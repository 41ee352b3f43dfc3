package com.cydabex.utils.i18n;

/**
 * Access code input title and placeholder, plus a nested Validation__20 text group.
 */
public class InputCodeAccess {

    public String title;

    public String placeholder;

    public Validation__20 validation;

}
