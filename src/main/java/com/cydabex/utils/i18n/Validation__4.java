/*
 * Holds two public message strings, required and specialCharsNotAllowed, with no logic.
 */
package com.cydabex.utils.i18n;

public class Validation__4 {
  public String required;
  public String specialCharsNotAllowed;
}
