package com.cydabex.utils.i18n;

/**
 * Name field label, placeholder and Validation__3 texts, all public fields.
 */
public class InputName {

    public String label;

    public String placeholder;

    public Validation__3 validation;

}
