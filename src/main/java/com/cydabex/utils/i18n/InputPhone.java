package com.cydabex.utils.i18n;

/**
 * Phone field label and placeholder, plus Validation__2 messages.
 */
public class InputPhone {

    public String label;

    public String placeholder;

    public Validation__2 validation;

}
