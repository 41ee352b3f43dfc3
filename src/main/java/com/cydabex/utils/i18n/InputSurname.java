package com.cydabex.utils.i18n;

/**
 * Surname label, placeholder and Validation__4 messages, held as public fields.
 */
public class InputSurname {

    public String label;

    public String placeholder;

    public Validation__4 validation;

}
