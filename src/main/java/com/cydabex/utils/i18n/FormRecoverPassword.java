package com.cydabex.utils.i18n;

/**
 * Three Strings and a nested InputEmail__3 object with no logic; all start null.
 */
public class FormRecoverPassword {

    public String recoverButton;
    public InputEmail__3 inputEmail;
    public String mailsent;
    public String error;
}
