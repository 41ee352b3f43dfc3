package com.cydabex.utils.i18n;

/**
 * Eight Strings and no logic; UserData.userPhotoUploader holds an instance of this type.
 */
public class UserPhotoUploader {
    public String title;
    public String uploadImage;
    public String extensionNoSupported;
    public String cancel;
    public String notifySuccess;
    public String save;
    public String uploadError;
    public String imageNoProcessed;
}
