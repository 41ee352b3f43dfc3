package com.cydabex.utils.i18n;

/**
 * A single placeholder string for a new password field, and nothing else.
 */
public class InputNewPasswd {

    public String placeholder;

}
