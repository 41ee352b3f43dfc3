package com.cydabex.utils.i18n;

/**
 * Province label, autocomplete and default placeholders, plus Validation__12 texts.
 */
public class InputProvince {

    public String label;

    public String placeholderAutocomplete;

    public String placeholder;

    public Validation__12 validation;

}
