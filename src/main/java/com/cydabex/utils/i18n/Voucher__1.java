/*
 * Holds public description and header strings; both stay null until assigned.
 */
package com.cydabex.utils.i18n;

public class Voucher__1 {
  public String description;
  public String header;
}
