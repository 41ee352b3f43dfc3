/*
 * Holds title, text and button strings plus a nested withdraw group.
 */
package com.cydabex.utils.i18n;

public class Pending__1 {
  public String title;
  public String text;
  public String buttonText;
  public Withdraw__1 withdraw;
}
