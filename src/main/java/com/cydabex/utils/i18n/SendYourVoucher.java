package com.cydabex.utils.i18n;

/**
 * Four strings and two nested objects; sent is declared between the nested fields.
 */
public class SendYourVoucher
{
    public String hint;
    public String otherOption;
    public String title;
    public Deposit deposit;
    public String sent;
    public Transfer__1 transfer;
}
