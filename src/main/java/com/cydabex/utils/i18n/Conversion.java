/*
 * Holds four public strings with no logic; each stays null until set.
 */
package com.cydabex.utils.i18n;

public class Conversion {

    public String appCta;
    public String appCtaTickets;
    public String downloadForAndroid;
    public String downloadForIos;
}
