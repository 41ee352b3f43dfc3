/*
 * Holds ten public strings for the SMS verification flow plus a nested clickedWords object;
 * nothing has a default.
 */
package com.cydabex.utils.i18n;

public class VerifyMobile {
  public String title;
 public String text;
 public String legal;
 public String actionSendSms;
 public String enterVerificationCode;
 public String alreadyHaveCode;
 public String smsSent;
 public String waitingSms;
 public String success;
 public String stepTitle;
 public ClickedLinks clickedWords;
}
