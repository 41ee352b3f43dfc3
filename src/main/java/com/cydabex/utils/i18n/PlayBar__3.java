/*
 * Holds balance and cost strings, the same fields as PlayBar__2.
 */
package com.cydabex.utils.i18n;

public class PlayBar__3 {
  public String balance;
  public String cost;
}
