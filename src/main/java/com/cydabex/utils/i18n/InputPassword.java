package com.cydabex.utils.i18n;

/**
 * A password placeholder plus its Validation__5 message group.
 */
public class InputPassword {

    public String placeholder;

    public Validation__5 validation;

}
