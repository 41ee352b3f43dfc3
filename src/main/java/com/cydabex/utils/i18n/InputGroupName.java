package com.cydabex.utils.i18n;

/**
 * Group name placeholder and its Validation__19 message group; there is no label.
 */
public class InputGroupName {

    public String placeholder;

    public Validation__19 validation;

}
