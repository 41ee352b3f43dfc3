package com.cydabex.utils.i18n;

/**
 * Four Strings: UsedOtherUser's three plus a cancelText.
 */
public class UsedSameUser {
    public String acceptText;
    public String cancelText;
    public String description;
    public String title;
}
