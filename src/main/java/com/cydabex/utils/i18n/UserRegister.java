package com.cydabex.utils.i18n;

/**
 * Three Strings plus six nested holders, from formRegister to validations; the nested ones start
 * null.
 */
public class UserRegister {
    public FormRegister formRegister;
    public String pageTitle;
    public Error__1 error;
    public String pageTitleDesktop;
    public Success success;
    public String title;
    public Terms terms;
    public Footer__2 footer;
    public Validations__1 validations;
}
