/*
 * Holds title and description strings plus a nested actions object, with no logic.
 */
package com.cydabex.utils.i18n;

public class WarningPermissions {
  public String title;
 public String description;
 public Actions__1 actions;
}
