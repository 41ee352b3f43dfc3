/*
 * Holds front-side confirm and capture text groups; both are null until assigned.
 */
package com.cydabex.utils.i18n;

public class PhotoIdFront {
  public ConfirmDocument confirm;
  public Capture capture;
}
