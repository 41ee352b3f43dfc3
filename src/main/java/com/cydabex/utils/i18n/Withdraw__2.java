/*
 * Holds a base subtitle plus USA and Christmas variants; nothing here chooses among them.
 */
package com.cydabex.utils.i18n;

public class Withdraw__2 {
  public String subtitle;
 public String subtitleUsa;
 public String subtitleChristmas;
}
