/*
 * Seven strings and two slide holders, all public and null until assigned.
 */
package com.cydabex.utils.i18n;

public class Blocked__1 {
    public String title;
    public String headTitle;
    public String next;
    /**
     * This is legal as a field name and does not override Object.finalize(), which is a method.
     */
    public String finalize;
    public String activateNotifications;
    public String text;
    public ChromeSlides chromeSlides;
    public ChromeSlidesDesktop chromeSlidesDesktop;
    public String noChromeDesktop;
}
