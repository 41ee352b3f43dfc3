/*
 * Holds three strings, title, subtilte and all, and each is null until assigned.
 */
package com.cydabex.utils.i18n;

public class Number {
  public String title;
  public String subtilte;
  public String all;
}
