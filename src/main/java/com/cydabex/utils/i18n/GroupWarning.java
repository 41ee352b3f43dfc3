package com.cydabex.utils.i18n;

/**
 * Two String fields, message and title, with no logic; each null until set.
 */
public class GroupWarning {

    public String message;
    public String title;
}
