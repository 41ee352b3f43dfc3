/*
 * Holds three public amount-related message strings, each null until assigned, with no logic.
 */
package com.cydabex.utils.i18n;

public class Validation__31 {
  public String minAmount;
  public String maxAmount;
  public String minAmountPlay;
}
