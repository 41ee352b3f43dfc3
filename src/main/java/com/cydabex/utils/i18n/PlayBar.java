/*
 * Holds amount, money and button strings for one bar.
 */
package com.cydabex.utils.i18n;

public class PlayBar {
  public String amount;
  public String money;
  public String button;
}
