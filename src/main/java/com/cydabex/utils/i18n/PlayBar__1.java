/*
 * Holds button, amount and balance strings; it has balance where PlayBar has money.
 */
package com.cydabex.utils.i18n;

public class PlayBar__1 {
  public String button;
  public String amount;
  public String balance;
}
