package com.cydabex.utils.i18n;

/**
 * A single String field, title, with no logic; it starts null.
 */
public class GameInfo {

    public String title;
}
