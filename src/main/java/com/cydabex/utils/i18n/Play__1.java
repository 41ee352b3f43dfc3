/*
 * Holds a title and subtitle pair that Notifications__1 references as play.
 */
package com.cydabex.utils.i18n;

public class Play__1 {
  public String title;
  public String subtitle;
}
