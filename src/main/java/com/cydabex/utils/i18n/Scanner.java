package com.cydabex.utils.i18n;

/**
 * Four public string fields with no behaviour; each is null until set.
 */
public class Scanner {
    public String accept;
    public String acceptDesktop;
    public String content;
    public String title;
}
