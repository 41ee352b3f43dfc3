/*
 * Holds title, desktop title and button strings, referenced from Play.
 */
package com.cydabex.utils.i18n;

public class PrizeInstructions {
  public String title;
  public String desktopTitle;
  public String button;
}
