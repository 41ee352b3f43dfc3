/*
 * Holds three public validation message strings and no methods; unset ones stay null.
 */
package com.cydabex.utils.i18n;

public class Validation__6 {
  public String required;
 public String invalid;
 public String invalidIdentificationNumber;
}
