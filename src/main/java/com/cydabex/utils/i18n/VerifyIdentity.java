/*
 * Holds two titles and eight nested text objects for the camera, selfie, document and barcode
 * steps.
 */
package com.cydabex.utils.i18n;

public class VerifyIdentity {
  public String title;
 public String stepTitle;
 public CommonCamera common;
 public RequestRotate requestRotate;
 public ListOfSteps listOfSteps;
 public Selfie selfie;
 public ScanDocument scanDocument;
 public PhotoIdFront photoIdFront;
 public PhotoIdBack photoIdBack;
 public Barcode barcode;
}
