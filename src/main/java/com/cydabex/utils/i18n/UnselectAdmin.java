package com.cydabex.utils.i18n;

/**
 * confirmButton, title and text Strings; there is no logic, and all are mutable.
 */
public class UnselectAdmin {
    public String confirmButton;
    public String title;
    public String text;
}
