package com.cydabex.utils.i18n;

/**
 * Four public strings, the same fields that Prized and RedeemConfirm declare.
 */
public class Save {
    public String acceptText;
    public String cancelText;
    public String description;
    public String title;
}
