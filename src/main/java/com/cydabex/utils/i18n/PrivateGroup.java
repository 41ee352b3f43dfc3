/*
 * Holds middle and footer groups typed Middle__2 and Footer__12.
 */
package com.cydabex.utils.i18n;

public class PrivateGroup {
  public Middle__2 middle;
  public Footer__12 footer;
}
