/*
 * Holds one and other strings with no logic attached.
 */
package com.cydabex.utils.i18n;

public class PendingMovements {
  public String one;
  public String other;
}
