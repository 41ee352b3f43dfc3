/*
 * Holds money box screen text: a title, prizes, totals, members, the decimal info label and text,
 * and the transfer and distribute buttons.
 */
package com.cydabex.utils.i18n;

public class PrizeMoneybox {
  public String title;
  public String prizes;
  public String hint;
  public String totalAccumulatedTitle;
  public String decimalInfoLabel;
  public String members;
  public String decimalInfoText;
  public String transferToBalanceButton;
  public String distributePrizesButton;
}
