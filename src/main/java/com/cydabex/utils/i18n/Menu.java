package com.cydabex.utils.i18n;

/**
 * Public-field holder of sixteen strings plus two nested holders, items and logout. The logout
 * field is a Logout object, shown here, whose only member is a text string.
 */
public class Menu {

    public String copyright;

    public String itemCount;

    public String iconText;

    public String openMenu;

    public String email;

    public String balance;

    public String sponsor;

    public String sponsorNew;

    public String sponsorDesktop;

    public String updateApp;

    public String updateInfo;

    public String clearImgCache;

    public String editProfile;

    public String adminFavourite;

    public Items items;

    public String login;

    public String changeUserConfirm;

    public Logout logout;
}
