/*
 * Pairs a subTitle string with nested title and message objects, all initially null.
 */
package com.cydabex.utils.i18n;

public class WarningSubscriptionNotValid {
  public Title__3 title;
 public String subTitle;
 public Message message;
}
