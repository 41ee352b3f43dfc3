/*
 * Holds payment screen text: nested groups for retrieve, tpv, phone, credit card, load, the
 * unsaved-changes warning and withdrawals, plus flat strings for deposit steps, help dialogs, copy
 * confirmations and empty lists.
 */
package com.cydabex.utils.i18n;

public class Payments {
  public Retrieve retrieve;
  public Tpv tpv;
  public String iupay;
  /**
   * Typed Phone__2 rather than Phone or Phone__1; it carries the banner, registered and
   * cancellation texts.
   */
  public Phone__2 phone;
  public String deposit;
  public String card;
  public String transfer;
  public String choosePaymentMethod;
  public String errorLoad;
  public String loadMoney;
  public String notSupportedPaymentMethod;
  public CreditCard creditCard;
  public String prizeReturned;
  public String prizeReturnedConfirm;
  public String prizeReturnedConfirmOther;
  public Load load;
  public String errorLoadTpv;
  public String depositSection;
  public String depositStep1;
  public String depositStep2;
  public String okDepositDialog;
  public String depositHeader;
  public String helpDepositButton;
  public String helpDepositWarning;
  public String helpDepositTitleDialog;
  public String helpDepositDialogHeader;
  public String helpDepositDialogContact;
  public String anyQuestionsContact;
  public String transferNumberCopied;
  public String transferConceptCopied;
  public String helpDepositDialog;
  /**
   * Four empty-list messages follow, one for each list kind: general, withdrawals, prizes and
   * plays.
   */
  public String emptyListMessage;
  public String emptyListWithdrawalsMessage;
  public String emptyListPrizesMessage;
  public String emptyListPlaysMessage;
  public WarningUnsavedChangesDialog warningUnsavedChangesDialog;
  public Withdrawals withdrawals;
}
