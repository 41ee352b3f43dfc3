package com.cydabex.utils.i18n;

/**
 * Two public strings, title and subtitle, the same shape as Middle.
 */
public class Middle__2 {

    public String title;

    public String subtitle;
}
