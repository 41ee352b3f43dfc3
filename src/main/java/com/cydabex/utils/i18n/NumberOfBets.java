/*
 * Pairs one and other strings and has no selection logic of its own.
 */
package com.cydabex.utils.i18n;

public class NumberOfBets {
  public String one;
  public String other;
}
