/*
 * Holds a single public title string with no default value.
 */
package com.cydabex.utils.i18n;

public class Whatsapp {
  public String title;
}
