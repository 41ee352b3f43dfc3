package com.cydabex.utils.i18n;

/**
 * Address field label, desktop and default placeholders, and nested Validation__9 messages.
 */
public class InputAdress {

    public String label;

    public String placeholderDesktop;

    public String placeholder;

    public Validation__9 validation;

}
