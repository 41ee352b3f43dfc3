package com.cydabex.utils.i18n;

/**
 * Holds a Toolbar, a GameRow and one String; the nested references start null.
 */
public class UpcomingGames {
    public Toolbar toolbar;
    public GameRow gameRow;
    public String emptyGameResults;
}
