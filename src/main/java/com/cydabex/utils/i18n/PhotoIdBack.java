package com.cydabex.utils.i18n;

/**
 * Uses Confirm__3 and Capture__1, while PhotoIdFront uses Confirm__2 and Capture.
 */
public class PhotoIdBack {
  public Confirm__3 confirm;
  public Capture__1 capture;
}
