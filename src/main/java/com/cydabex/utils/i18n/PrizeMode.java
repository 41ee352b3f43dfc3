/*
 * Holds a description, a help string and a nested moneybox group.
 */
package com.cydabex.utils.i18n;

public class PrizeMode {
  public String description;
  public String help;
  public Moneybox moneybox;
}
