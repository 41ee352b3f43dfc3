/*
 * Holds two public strings named after the plural categories one and other.
 */
package com.cydabex.utils.i18n;

public class WithUsers {
  public String one;
  public String other;
}
