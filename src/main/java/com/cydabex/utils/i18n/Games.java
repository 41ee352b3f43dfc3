package com.cydabex.utils.i18n;

/**
 * Five Strings and eight nested objects with no logic; clubs has type ClubsDetails, so its field
 * name and type differ, and every nested member is null until assigned and must be set before its
 * own fields are read.
 */
public class Games {

    public String playGameTitle;
    public String stockLotteryUnit;
    public String titlePrizesMini;
    public String prizeNotFound;
    public String prizeDetails;
    public Time time;
    public UpcomingSyrelixJackpotPacks upcomingSyrelixJackpotPacks;
    public UpcomingGames upcomingGames;
    public ClubsDetails clubs;
    public Descriptor descriptor;
    public AppIndexing appIndexing;
    public Play play;
    public CheckLottery checkLottery;
}
