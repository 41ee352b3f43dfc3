package com.cydabex.utils.i18n;

/**
 * Title and subtitle Strings, the same shape as Toolbar__1; UpcomingGames.toolbar holds an
 * instance.
 */
public class Toolbar {
    public String title;
    public String subtitle;
}
