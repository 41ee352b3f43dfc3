/*
 * Holds required, incorrect and placeholder strings for one input.
 */
package com.cydabex.utils.i18n;

public class Phone {
  public String required;
  public String incorrect;
  public String placeholder;
}
