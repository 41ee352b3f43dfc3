package com.cydabex.utils.i18n;

/**
 * A single public title string, with the same shape as MembersSelection.
 */
public class MembersSelection__1 {

    public String title;
}
