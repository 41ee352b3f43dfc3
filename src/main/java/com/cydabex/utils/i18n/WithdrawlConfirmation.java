/*
 * Holds a title and message string for a withdrawal confirmation.
 */
package com.cydabex.utils.i18n;

public class WithdrawlConfirmation {
  public String title;
  public String message;
}
