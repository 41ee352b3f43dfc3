package com.cydabex.utils.i18n;

/**
 * Four Strings and four nested objects with no logic; inputEmail and inputPassword use the __2
 * types, not the ones FormLogin uses.
 */
public class FormRegister {

    public String registerText;
    public String buttonRegister;
    public String buttonRegisterDesktop;
    public String checkPromo;
    public InputName__1 inputName;
    public InputEmail__2 inputEmail;
    public InputPassword__2 inputPassword;
    public InfoValidations infoValidations;
}
