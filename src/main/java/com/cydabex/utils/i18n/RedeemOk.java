package com.cydabex.utils.i18n;

/**
 * Four public strings, the same fields that RedeemConfirm declares; null until set.
 */
public class RedeemOk
{
    public String acceptText;
    public String cancelText;
    public String description;
    public String title;
}
