/*
 * Holds description and amount as public strings with no formatting logic.
 */
package com.cydabex.utils.i18n;

public class WarningConfirmPlayName {
  public String description;
  public String amount;
}
