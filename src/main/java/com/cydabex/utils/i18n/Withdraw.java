/*
 * Holds a public title and text string for withdrawal content.
 */
package com.cydabex.utils.i18n;

public class Withdraw {
  public String title;
  public String text;
}
