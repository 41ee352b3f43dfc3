/*
 * Plain holder of nine public, non-final String fields with no methods; all of them start out
 * null.
 */
package com.cydabex.utils.i18n;

public class ShareComponent {
    public String title;
    public String code;
    public String copiedTooltip;
    public String sms;
    public String mail;
    public String share;
    public String action;
    public String success;
    public String error;

}
