/*
 * Holds message and title strings plus login and register option strings.
 */
package com.cydabex.utils.i18n;

public class Dialog__2 {

    public String message;
    public String optionLogin;
    public String optionRegister;
    public String title;
}
