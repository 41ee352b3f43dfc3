package com.cydabex.utils.i18n;

/**
 * Holds twenty public string fields and three nested objects, with no methods, defaults or
 * validation; every field is null until assigned, and nested objects must be checked before their
 * own fields are read.
 */
public class Results {
    /**
     * Typed as PublicResults, which holds six strings; reading them goes through this reference,
     * which stays null until set.
     */
    public PublicResults publicResults;
    public String category;
    public String checkAndSave;
    public String checkDateTip;
    public String checkDateTitle;
    /**
     * Nested object placed among the strings; declaration order carries no meaning for how fields
     * are read.
     */
    public Detail__2 detail;
    public String drawNotFound;
    /**
     * Nested object, not a string; it needs a null check before use.
     */
    public Filters__1 filters;
    public String jackpot;
    public String jackpotAlt;
    public String lotteryResult;
    public String noJackpot;
    public String noResults;
    public String noResultsWithFilter;
    public String noWinners;
    public String noWinnersShort;
    public String prize;
    public String subtitle;
    public String title;
    public String waitingForScrutiny;
    public String winner;
    public String winnerWithoutScrutiny;
    public String winnerWithoutScrutinyShort;
}
