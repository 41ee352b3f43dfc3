package com.cydabex.utils.i18n;

/**
 * Four Strings and a nested subtitle object with no logic; all start null.
 */
public class Header__2 {

    public String title;
    public String titleMembersLeftInit;
    public String titleMembersLeft;
    public String titleMembersComplete;
    public Subtitle__1 subtitle;
}
