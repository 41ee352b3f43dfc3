package com.cydabex.utils.i18n;

/**
 * An email label with a nested Validation__27 message group, nothing more.
 */
public class InputEmail__4 {

    public String label;

    public Validation__27 validation;

}
