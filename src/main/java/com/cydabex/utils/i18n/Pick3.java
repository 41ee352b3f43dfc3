/*
 * Holds one ManualScreen__4 group as manualScreen.
 */
package com.cydabex.utils.i18n;

public class Pick3 {
  public ManualScreen__4 manualScreen;
}
