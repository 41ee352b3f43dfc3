package com.cydabex.utils.i18n;

/**
 * Three public strings, haveNotPlayed, havePlayed and remind, with no logic.
 */
public class Member {

    public String haveNotPlayed;

    public String havePlayed;

    public String remind;
}
