package com.cydabex.utils.i18n;

/**
 * Four public strings, the same fields that Prized, RedeemOk and Save declare.
 */
public class RedeemConfirm
{
    public String acceptText;
    public String cancelText;
    public String description;
    public String title;
}
