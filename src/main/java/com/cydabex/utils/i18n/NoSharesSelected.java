package com.cydabex.utils.i18n;

/**
 * A single public title string, with no other members or logic.
 */
public class NoSharesSelected {

    public String title;
}
