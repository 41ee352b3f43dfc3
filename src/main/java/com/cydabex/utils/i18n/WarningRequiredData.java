/*
 * Holds five public strings for a required-data warning, none with defaults.
 */
package com.cydabex.utils.i18n;

public class WarningRequiredData {
  public String title;
 public String description;
 public String registrationRequired;
 public String alertMessage;
 public String acceptAction;
}
