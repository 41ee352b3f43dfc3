/*
 * Holds one public contentGift string, null until something assigns it.
 */
package com.cydabex.utils.i18n;

public class WelcomeGift {
  public String contentGift;
}
