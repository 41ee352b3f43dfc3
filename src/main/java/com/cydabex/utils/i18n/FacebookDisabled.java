/*
 * Five Strings and one nested dialog object with no logic; every field starts null.
 */
package com.cydabex.utils.i18n;

public class FacebookDisabled {

    public String title;
    public String rememberPassword;
    public String loginFacebook;
    public String loginGoogle;
    public Dialog__2 dialog;
    public String imageText;
}
