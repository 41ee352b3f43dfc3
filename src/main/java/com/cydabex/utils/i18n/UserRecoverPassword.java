package com.cydabex.utils.i18n;

/**
 * A forgotPasswordPerformed String and a FormRecoverPassword reference that starts null.
 */
public class UserRecoverPassword {
    public String forgotPasswordPerformed;
    public FormRecoverPassword formRecoverPassword;
}
