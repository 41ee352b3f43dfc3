/*
 * Holds title, description, cancel and accept labels as plain public strings.
 */
package com.cydabex.utils.i18n;

public class WarningPhone {
  public String title;
 public String description;
 public String cancel;
 public String acceptAction;
}
