package com.cydabex.utils.i18n;

/**
 * Birthday field label and placeholder, plus a nested Validation__7 message group.
 */
public class InputBirthday {

    public String label;

    public String placeholder;

    public Validation__7 validation;

}
