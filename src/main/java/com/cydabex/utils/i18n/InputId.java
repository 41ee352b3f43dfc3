package com.cydabex.utils.i18n;

/**
 * Id field label, placeholder and Validation__6 texts, held as public fields.
 */
public class InputId {

    public String label;

    public String placeholder;

    public Validation__6 validation;

}
