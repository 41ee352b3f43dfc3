/*
 * Holds four ticket warning strings and one nested title object, with no logic.
 */
package com.cydabex.utils.i18n;

public class WarningTicketNotValid {
  public String subTitle;
 public String message;
 public String retryBet;
 public String messageNotRepeat;
  public Title__2 title;
}
