/*
 * Holds title, description and accept label strings for one warning dialog.
 */
package com.cydabex.utils.i18n;

public class WarningIncompleteManual {
  public String title;
 public String description;
 public String acceptAction;
}
