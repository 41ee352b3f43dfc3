/*
 * Three strings and five nested holders; the field named cancel has type CancelAction, and because
 * nothing is built eagerly every nested field is null until assigned.
 */
package com.cydabex.utils.i18n;

public class AddMethod__1 {
    public String title;
    public String content;
    public String description;
    public WorldPay worldPay;
    public Trustly trustly;
    public CancelAction cancel;
    public WaitMessageAfterAddingBankAccount waitMessageAfterAddingBankAccount;
    public FillDataNeededForTrustly fillDataNeededForTrustly;
}
