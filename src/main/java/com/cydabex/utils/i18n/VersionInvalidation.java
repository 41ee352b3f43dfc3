/*
 * Holds a title, message and button label as public strings, without logic.
 */
package com.cydabex.utils.i18n;

public class VersionInvalidation {
  public String title;
 public String message;
 public String button;
}
