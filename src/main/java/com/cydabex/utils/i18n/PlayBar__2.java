/*
 * Holds balance and cost strings, the same fields as PlayBar__3 and PlayBar__4.
 */
package com.cydabex.utils.i18n;

public class PlayBar__2 {
  public String balance;
  public String cost;
}
