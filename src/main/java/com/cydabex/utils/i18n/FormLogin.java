package com.cydabex.utils.i18n;

/**
 * Six Strings and two nested input objects with no logic; inputEmail and inputPassword use the __1
 * types, distinct from those FormRegister and FormRecoverPassword declare.
 */
public class FormLogin {

    public String buttonForgetPassword;
    public String titleRecoverPassword;
    public String buttonLogin;
    public String buttonLoginDesktop;
    public String buttonRecoverPassword;
    public InputEmail__1 inputEmail;
    public InputPassword__1 inputPassword;
    public String noCloseSession;
}
