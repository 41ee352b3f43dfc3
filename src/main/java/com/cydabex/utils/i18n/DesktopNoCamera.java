/*
 * Holds seven strings with no logic. imageRequired is a string here, not a flag.
 */
package com.cydabex.utils.i18n;

public class DesktopNoCamera {

    public String uploadImage;
    public String sendButton;
    public String text;
    public String imageRequired;
    public String activateCamera;
    public String takePhotosButton;
    public String title;
}
