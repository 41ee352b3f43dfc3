/*
 * Four String fields with no logic; footer is a String here, not a nested object.
 */
package com.cydabex.utils.i18n;

public class Footer__3 {

    public String footer;
    public String haveAccount;
    public String loginLink;
    public String termsLink;
}
