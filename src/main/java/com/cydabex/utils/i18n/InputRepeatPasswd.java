package com.cydabex.utils.i18n;

/**
 * A repeat-password placeholder with its Validation__13 message group.
 */
public class InputRepeatPasswd {

    public String placeholder;

    public Validation__13 validation;

}
