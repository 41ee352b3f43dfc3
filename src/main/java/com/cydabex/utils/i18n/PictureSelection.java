/*
 * Holds strings for saving, choosing and taking a picture.
 */
package com.cydabex.utils.i18n;

public class PictureSelection {
  public String pictureSaved;
  public String choosePicture;
  public String takePicture;
}
