/*
 * Holds withdrawal screen texts, including a Christmas variant and descriptions for personal data,
 * amount and account, plus nested inProgress and kycNeeded objects.
 */
package com.cydabex.utils.i18n;

public class Withdraw__3 {
  public String title;
 public String text;
  public String textChristmas;
 public String specialPrizes;
 public InProgress inProgress;
  public String personalData;
 public String personalDataDesc;
 public String amountDesc;
 public String account;
  public String accountDesc;
 public KycNeeded kycNeeded;
 public String infoPasteFromClipboard;


}
