/*
 * Holds purchase-confirmation texts for name, surnames, INE and total cost, error strings, and a
 * nested Validations group.
 */
package com.cydabex.utils.i18n;

public class CheckUserData {
    public String confirmButton;
    public String confirmINE;
    public String confirmNameHint;
    public String confirmYourPurchase;
    public String emptyFields;
    public String fillYourData;
    public String name;
    public String surnames;
    public String totalCost;
    public Validations validations;
    public String verificationError;
}
