/*
 * Holds five public strings, each null until a caller sets it.
 */
package com.cydabex.utils.i18n;

public class DesktopHeader {

    public String createAccount;
    public String subtitle;
    public String createAccountDesktop;
    public String subtitleLogin;
    public String title;
}
