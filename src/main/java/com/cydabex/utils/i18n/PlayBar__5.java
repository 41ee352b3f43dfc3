/*
 * Adds confirmCollection and tickets strings to the cost and balance pair.
 */
package com.cydabex.utils.i18n;

public class PlayBar__5 {
  public String confirmCollection;
  public String cost;
  public String balance;
  public String tickets;
}
