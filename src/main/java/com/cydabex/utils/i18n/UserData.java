package com.cydabex.utils.i18n;

/**
 * Eight Strings and five nested holders, of which ToolbarHeader, UserPhotoUploader and
 * UserInfoHeader are defined alongside. UserProfile.userData reaches this type, so each step down
 * needs its own null check.
 */
public class UserData {
    public String errorDelete;
    public String profilePictureText;
    public String dataNotAvailable;
    public ToolbarHeader toolbarHeader;
    public FormUserData formUserData;
    public String pageTitle;
    public FormDeleteAccount formDeleteAccount;
    public UserPhotoUploader userPhotoUploader;
    public String phonePefixText;
    public String confirmOk;
    public String errorVerifyMail;
    public UserInfoHeader userInfoHeader;
    public String shouldVerifyEmail;
}
