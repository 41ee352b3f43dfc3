/*
 * Holds one and other variants of a string; nothing here selects between them.
 */
package com.cydabex.utils.i18n;

public class NumMembers {
  public String one;
  public String other;
}
