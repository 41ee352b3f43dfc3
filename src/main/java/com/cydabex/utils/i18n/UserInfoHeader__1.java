package com.cydabex.utils.i18n;

/**
 * One titleSponsorCode String; it is a type distinct from UserInfoHeader.
 */
public class UserInfoHeader__1 {
    public String titleSponsorCode;
}
