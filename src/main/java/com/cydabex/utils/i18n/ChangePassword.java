/*
 * Holds title, subtitle and two input groups, new and repeat password.
 */
package com.cydabex.utils.i18n;

public class ChangePassword {
    public InputNewPasswd inputNewPasswd;
    public InputRepeatPasswd inputRepeatPasswd;
    public String subtitle;
    public String title;
}
