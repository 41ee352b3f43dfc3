package com.cydabex.utils.i18n;

/**
 * A pageTitle String plus ten nested holders. Through userData it reaches UserData and, below
 * that, ToolbarHeader, so a read several levels deep needs a null check at each step.
 */
public class UserProfile {
    public String pageTitle;
    public UserData userData;
    public TabsBottom tabsBottom;
    public LoadContacts loadContacts;
    public Balance balance;
    public News news;
    public Sponsor sponsor;
    public CheckUserData checkUserData;
    public VerifyPhone verifyPhone;
    public Ambassador ambassador;
    public RequestBigPrizeInfo requestBigPrizeInfo;
}
