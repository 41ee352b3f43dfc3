/*
 * Plain container with no methods that mixes many strings with eight nested holder objects.
 * Nothing is validated or given a default. Every field is null until assigned directly, so readers
 * must check for null before use.
 */
package com.cydabex.utils.i18n;

public class Load {

    public String info;

    /**
     * A nested holder, not a string, so this field needs a null check before its members are read.
     */
    public Validation__31 validation;

    public String cardValidityDate;

    public LabelForAccessibility labelForAccessibility;

    public String amountTotalLabel;

    public String amountToLoad;

    public String amountTotalHelp;

    public String amountInputLabel;

    public String balanceLegend;

    public String autoCreditDeleteConfirm;

    public String byTransfer;

    public String byDeposit;

    public String serviceFee;

    public String loadAnotherCard;

    public String automaticReloadHelp;

    public String automaticReloadFirst;

    public String autoCreditActivateConfirm;

    public Success__2 success;

    public Fail fail;

    public String deleted;

    public String deleting;

    public String deleteAnotherCard;

    public DelayWarning delayWarning;

    public ButtonsWithPredefinedQuantities buttonsWithPredefinedQuantities;

    public DeleteMethod deleteMethod;

    public String byCreditCard;

    public String loadAndMemorize;

    public AddMethod__1 addMethod;

    public String buttonAddMethod;

    public String button;

    public String byMethod;
}
