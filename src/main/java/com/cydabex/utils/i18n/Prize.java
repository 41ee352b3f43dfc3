/*
 * Holds multiplier, tris and total prize strings plus a label.
 */
package com.cydabex.utils.i18n;

public class Prize {
  public String multiplier;
  public String trisPrize;
  public String total;
  public String multiplierPrize;
  public String tris;
  public String label;
}
