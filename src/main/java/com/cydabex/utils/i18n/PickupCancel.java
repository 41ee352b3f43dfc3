/*
 * Holds title, text, map-button and textOther strings for one notice.
 */
package com.cydabex.utils.i18n;

public class PickupCancel {
  public String title;
  public String text;
  public String viewMap;
  public String textOther;
}
