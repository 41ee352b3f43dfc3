/*
 * Four strings plus HelpScreen and Dialogs__1 holders, each null until assigned.
 */
package com.cydabex.utils.i18n;

public class BannerShareFree {
    public String title;
    public String action;
    public String help;
    public String helpNews;
    public HelpScreen helpScreen;
    public Dialogs__1 dialogs;
}
