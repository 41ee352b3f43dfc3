package com.cydabex.utils.i18n;

/**
 * Uses ConfirmResident and CaptureBasic, while PhotoIdFront uses ConfirmDocument and Capture.
 */
public class PhotoIdBack {
  public ConfirmResident confirm;
  public CaptureBasic capture;
}
