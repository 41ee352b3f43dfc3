package com.cydabex.utils.i18n;

/**
 * Two public strings, title and tooltip, used as MembersList's members field.
 */
public class Members {

    public String title;

    public String tooltip;
}
