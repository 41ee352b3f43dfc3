/*
 * Holds two public required-field message strings, for names and surnames, without logic.
 */
package com.cydabex.utils.i18n;

public class Validations {
  public String surnamesRequired;
  public String nameRequired;
}
