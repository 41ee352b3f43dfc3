package com.cydabex.utils.i18n;

/**
 * A single placeholder string for a new email field, null by default.
 */
public class InputNewEmail {
    public String placeholder;
}
