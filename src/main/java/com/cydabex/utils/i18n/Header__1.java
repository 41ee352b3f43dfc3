package com.cydabex.utils.i18n;

/**
 * Two String fields, title and subtitle, with no logic; each null until set.
 */
public class Header__1 {

    public String title;
    public String subtitle;
}
