/*
 * Holds cost and balance strings, the same pair as PlayBar__2 declared in reverse order.
 */
package com.cydabex.utils.i18n;

public class PlayBar__4 {
  public String cost;
  public String balance;
}
