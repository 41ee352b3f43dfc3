/*
 * Holds one public required message string, with no default value set here.
 */
package com.cydabex.utils.i18n;

public class Validation__5 {
  public String required;
}
