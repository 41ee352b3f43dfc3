package com.cydabex.utils.i18n;

/**
 * Four Strings; UserData.userInfoHeader holds an instance of this type.
 */
public class UserInfoHeader {
    public String alertTitle;
    public String buttonVerifyMail;
    public String buttonChangeUser;
    public String textInfoVerifyMail;
}
