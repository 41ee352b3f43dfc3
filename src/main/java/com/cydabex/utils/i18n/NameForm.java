package com.cydabex.utils.i18n;

/**
 * Three public strings, label, requiredError and placeHolder, with no logic.
 */
public class NameForm {

    public String label;

    public String requiredError;

    public String placeHolder;
}
