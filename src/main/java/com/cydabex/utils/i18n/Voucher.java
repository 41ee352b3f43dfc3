/*
 * Holds a public title and description string for a voucher, with no logic.
 */
package com.cydabex.utils.i18n;

public class Voucher {
  public String title;
  public String description;
}
