package com.cydabex.utils.i18n;

/**
 * title, description and acceptText Strings; UsedSameUser adds a cancelText.
 */
public class UsedOtherUser {
    public String title;
    public String description;
    public String acceptText;
}
