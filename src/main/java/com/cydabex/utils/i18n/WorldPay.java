/*
 * Holds title, name and add-button strings as public fields, with no logic.
 */
package com.cydabex.utils.i18n;

public class WorldPay {
  public String title;
 public String name;
 public String buttonAdd;
}
