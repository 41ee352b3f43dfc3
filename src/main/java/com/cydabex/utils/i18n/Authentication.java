/*
 * One footer string and six nested holders; every reference starts null, and this class never
 * builds any of them.
 */
package com.cydabex.utils.i18n;

public class Authentication {
    public String footerTextCreditCard;
    public SelectEndpoint selectEndpoint;
    public UserInit userInit;
    public UserLogin userLogin;
    public UserRecoverPassword userRecoverPassword;
    public UserRegister userRegister;
    public Validation__16 validation;
}
