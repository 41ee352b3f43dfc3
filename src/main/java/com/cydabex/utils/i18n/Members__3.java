package com.cydabex.utils.i18n;

/**
 * A single public string, added, which stays null until assigned.
 */
public class Members__3 {

    public String added;
}
