package com.cydabex.utils.i18n;

/**
 * acceptText, description and title Strings, the same fields as UsedOtherUser.
 */
public class UsedNoRedirect {
    public String acceptText;
    public String description;
    public String title;
}
