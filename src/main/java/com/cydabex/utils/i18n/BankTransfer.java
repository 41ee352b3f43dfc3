/*
 * Holds forty public strings and four nested holders, with no constructor or methods, so every
 * field is null until assigned. Related labels come in variants that differ only by suffix, such
 * as numberAccountLabel, numberAccountLabelStandard and numberAccountLabelAccesibility, or
 * copiedSuccess and copiedSuccessDefined. The class itself never picks among these variants.
 * Nested holders are placed between plain strings, so a field's position in the list says nothing
 * about grouping.
 */
package com.cydabex.utils.i18n;

public class BankTransfer {
    public String transferQuantity;
    public String transferPrizes;
    public String transferRequirement;
    public String transfer;
    public String retrieve;
    public String transferConfirm;
    public String transferOk;
    public String rememberConcept;
    public String withdrawTitle;
    public String retrieveDescription;
    public String concept;
    public String transferCouldTakeTwoDays;
    public String receiverName;
    public String bank;
    public String account;
    public String accountNumber;
    public String retrieveImageText;
    public String copiedSuccess;
    public String transferClabeKey;
    public String invalidAccount;
    public String invalidAmount;
    public String transferDelayInfo;
    public String transferDelayHint;
    public String copiedSuccessDefined;
    public SendYourVoucher sendYourVoucher;
    public String copyConcept;
    public String numberAccountLabel;
    public String copyAccount;
    public String mustSetAlias;
    public String numberAccountLabelStandard;
    public String copyAccountStandard;
    public String copyDataInYourBank;
    public String followSteps;
    public String addConceptHint;
    public String transferDelayHelp;
    public String numberAccountSaveText;
    public String transfersHelp;
    public String numberAccountSaveHelp;
    public String btnCopy;
    public Dialogs__3 dialogs;
    public String numberAccountLabelAccesibility;
    /**
     * This SpeiHowToSteps holder stays null until assigned, like the speiTitle string below it.
     */
    public SpeiHowToSteps speiHowToSteps;
    public String speiTitle;
    public TransferTabs transferTabs;
}
