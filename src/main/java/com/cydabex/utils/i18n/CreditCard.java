/*
 * Collects many strings and four nested sections (ccvField, cardAliasField, errors, ccvRequest) in
 * one mutable holder without methods. All fields are public and null until assigned. Nothing
 * checks that any string is present, so callers that format or display one must handle null.
 */
package com.cydabex.utils.i18n;

public class CreditCard {

    public String deleteButton;
    public String deleteCardConfirmation;
    public String loadAndActivateAutoCredit;
    public String invalidDate;
    public String autoCreditSaved;
    public String useMemorizedCardHelp;
    public String requiredDate;
    public String ccv;
    public CcvField ccvField;
    public String cvvHelpDetail;
    public CardAliasField cardAliasField;
    public String autoCreditAmount;
    public String acceptButton;
    public String removeCard;
    public String problemsPayWithFormat;
    public String cardAliasImage;
    public String contactForTransferAssistance;
    /**
     * monto and amount are independent fields, so setting one leaves the other null.
     */
    public String monto;
    /**
     * Errors is a nested section, so dereferencing it while unassigned throws
     * NullPointerException.
     */
    public Errors errors;
    public String alias;
    public String cardHolderName;
    public String securePaymentPortal;
    public String problemsPay;
    public String cardAliasHelp;
    public String cardAlias;
    public String savePayImage;
    public String loadBalanceSuccess;
    public String useMeorizedCardConfirmation;
    public String cardNumber;
    public String memorizeCard;
    public String amount;
    public String infoCreditCardInState;
    public String infoAddCreditCard;
    public String autoCredit;
    public String expirationDate;
    public String setValidCardNumber;
    public String savePayHelp;
    public String infoDebitCard;
    public String autoCreditTitle;
    public String infoDebitCardInState;
    public String autoCreditHelp;
    public CcvRequest ccvRequest;
    public String infoDebitAndCreditCardInState;
    public String cardAliasDetail;
    public String loadMoney;
    public String memorizeCardHelp;
    public String cardSavedExplained;
    /**
     * This field and the next are separate strings, so filling one does not fill the other.
     */
    public String cardExpiredAndroid;
    public String cardExpiredAndroidForAccesibility;
}
