/*
 * Holds one and other strings; the class does no counting or choosing.
 */
package com.cydabex.utils.i18n;

public class NumbersSimple {
  public String one;
  public String other;
}
