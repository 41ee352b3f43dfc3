package com.cydabex.utils.i18n;

/**
 * Code field text, its Validation__18 messages and a check button label.
 */
public class Input__2 {

    public String code;

    public Validation__18 validation;

    public String checkButton;

}
