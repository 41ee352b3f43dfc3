package com.cydabex.utils.i18n;

/**
 * Seven public string fields and nothing else; each stays null until set.
 */
public class LotteryShop {

    public String title;

    public String subtitle;

    public String sortByLocation;

    public String selectInMap;

    public String allFilter;

    public String anyState;

    public String warningProvince;
}
