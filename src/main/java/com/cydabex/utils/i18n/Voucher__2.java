/*
 * Combines title and hint strings with nested input and moneyBar text objects.
 */
package com.cydabex.utils.i18n;

public class Voucher__2 {
  public String title;
 public String hint;
 public Input__2 input;
 public MoneyBar__2 moneyBar;
}
