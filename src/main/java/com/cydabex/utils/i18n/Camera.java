/*
 * Holds three camera texts: in-use error, not-focused and change-camera.
 */
package com.cydabex.utils.i18n;

public class Camera {
    public String cameraInUseError;
    public String cameraNotFocus;
    public String changeCamera;
}
