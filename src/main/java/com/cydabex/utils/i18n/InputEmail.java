package com.cydabex.utils.i18n;

/**
 * Email field label, desktop and default placeholders, plus Validation__1 texts.
 */
public class InputEmail {

    public String label;

    public String placeholderDesktop;

    public String placeholder;

    public Validation__1 validation;

}
