/*
 * Two strings and a HelpScreen__1 holder, which is not the HelpScreen type.
 */
package com.cydabex.utils.i18n;

public class BannerWeeklyBonoloto {
    public String title;
    public String helpNews;
    public HelpScreen__1 helpScreen;
}
