/*
 * Two String fields, one per button, with no logic; both start null.
 */
package com.cydabex.utils.i18n;

public class Footer__1 {

    public String loginButton;
    public String registerButton;
}
