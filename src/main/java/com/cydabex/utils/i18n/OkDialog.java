/*
 * Holds title and subtitle strings for a simple dialog as public fields.
 */
package com.cydabex.utils.i18n;

public class OkDialog {
  public String title;
  public String subtitle;
}
