package com.cydabex.utils.i18n;

/**
 * Four public string fields with no logic; each is null until set.
 */
public class Return {
    public String error;
    public String pageTitle;
    public String success;
    public String title;
}
