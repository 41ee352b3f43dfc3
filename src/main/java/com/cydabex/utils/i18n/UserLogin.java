package com.cydabex.utils.i18n;

/**
 * Nine Strings and three nested holders. The several error Strings are stored flat, and nothing
 * here chooses which one applies.
 */
public class UserLogin {
    public String googleAppsCredentialsError;
    public String needToBeLogged;
    public String loginError;
    public String facebookError;
    public String googleAppsError;
    public String title;
    public String googleError;
    public String loginRequired;
    public DesktopHeader desktopHeader;
    public CheckUserAge checkUserAge;
    public String googleWebError;
    public FormLogin formLogin;
}
