/*
 * Holds a title and an ok label as plain public strings.
 */
package com.cydabex.utils.i18n;

public class WaitMessageAfterAddingBankAccount {
  public String title;
  public String ok;
}
