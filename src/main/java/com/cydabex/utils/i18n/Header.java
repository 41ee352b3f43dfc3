package com.cydabex.utils.i18n;

/**
 * One String and a nested ActionButtons object with no logic; both start null.
 */
public class Header {

    public String title;
    public ActionButtons actionButtons;
}
