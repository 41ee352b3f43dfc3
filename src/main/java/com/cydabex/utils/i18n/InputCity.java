package com.cydabex.utils.i18n;

/**
 * City field label, desktop and default placeholders, plus Validation__11 texts.
 */
public class InputCity {

    public String label;

    public String placeholderDesktop;

    public String placeholder;

    public Validation__11 validation;

}
