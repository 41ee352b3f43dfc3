/*
 * Groups the buy-more texts: six plain strings plus a nested PlayBar__4 group.
 */
package com.cydabex.utils.i18n;

public class BuyMore {
    public String cta;
    public String pageTitle;
    public PlayBar__4 playBar;
    public String success;
    public String successMessage;
    public String title;
    public String tooltip;
}
