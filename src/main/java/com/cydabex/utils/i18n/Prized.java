package com.cydabex.utils.i18n;

/**
 * Four public strings; RedeemConfirm, RedeemOk and Save declare the same four fields.
 */
public class Prized
{
    public String acceptText;
    public String cancelText;
    public String description;
    public String title;
}
