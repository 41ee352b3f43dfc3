package com.cydabex.utils.i18n;

/**
 * Two public strings, title and subtitle, with no logic.
 */
public class Middle {

    public String title;

    public String subtitle;
}
