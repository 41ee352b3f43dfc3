package com.cydabex.utils.i18n;

/**
 * Postal code label, desktop and default placeholders, plus Validation__10 texts.
 */
public class InputPostalCode {

    public String label;

    public String placeholderDesktop;

    public String placeholder;

    public Validation__10 validation;

}
