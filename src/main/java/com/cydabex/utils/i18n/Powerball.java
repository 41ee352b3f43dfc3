/*
 * Holds one ManualScreen__1 group as manualScreen.
 */
package com.cydabex.utils.i18n;

public class Powerball {
  public ManualScreen__1 manualScreen;
}
