/*
 * Pairs a title string with a nested steps object, both initially null.
 */
package com.cydabex.utils.i18n;

public class Wizard {
  public String title;
  public Steps__2 steps;
}
