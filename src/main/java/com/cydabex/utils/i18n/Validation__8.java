/*
 * Holds one public required message string; nothing here gives it a default.
 */
package com.cydabex.utils.i18n;

public class Validation__8 {
  public String required;
}
