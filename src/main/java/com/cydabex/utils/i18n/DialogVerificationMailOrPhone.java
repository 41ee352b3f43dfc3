/*
 * Holds three titles for mail, phone, or both not verified, plus two button strings.
 */
package com.cydabex.utils.i18n;

public class DialogVerificationMailOrPhone {

    public String cancelButton;
    public String titleMailAndPhoneNotVerify;
    public String titleMailNotVerify;
    public String okButton;
    public String titlePhoneNotVerify;
}
