/*
 * Holds location warning strings and a nested actions object, all initially null.
 */
package com.cydabex.utils.i18n;

public class WarningInaccurateLocation {
  public String title;
  public String subtitleDesktop;
  public String detailInaccurate;
  public String detailNoLocation;
  public Actions__2 actions;
}
