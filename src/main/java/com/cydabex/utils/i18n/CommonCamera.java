/*
 * Holds capture confirm, repeat, continue and no-camera texts plus a CameraPermissionRequired
 * group.
 */
package com.cydabex.utils.i18n;

public class CommonCamera {
    public CameraPermissionRequired cameraPermissionRequired;
    public String capturePictureConfirm;
    public String capturePictureRepeatPhoto;
    public String continueAction;
    public String noCamera;
}
