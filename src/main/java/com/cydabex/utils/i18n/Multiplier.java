package com.cydabex.utils.i18n;

/**
 * Two strings plus three nested holders; moreInfo is the MoreInfo type shown here.
 */
public class Multiplier {

    public String title;

    public MoreInfo moreInfo;

    public String tooltip;

    public Prize prize;

    public Error error;
}
