/*
 * Holds a single public required message string, null until something assigns it.
 */
package com.cydabex.utils.i18n;

public class Validation__30 {
  public String required;
}
