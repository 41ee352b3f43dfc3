package com.cydabex.utils.i18n;

/**
 * Six Strings and three nested objects with no logic; button has type Button and is separate from
 * bottomButtons of type BottomButtons, and each nested member must be set before its fields are
 * read.
 */
public class GameRow {

    public String jackpot;
    public String closingDate;
    public String closingDateDesktop;
    public String messageClosedAdmin;
    public String downloadFull;
    public QuickPlay quickPlay;
    public String draw;
    public Button button;
    public BottomButtons bottomButtons;
}
