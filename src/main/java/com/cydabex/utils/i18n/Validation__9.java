/*
 * Carries a single public required message string, null until assigned elsewhere.
 */
package com.cydabex.utils.i18n;

public class Validation__9 {
  public String required;
}
