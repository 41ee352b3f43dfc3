package com.cydabex.utils.i18n;

/**
 * Six Strings and three nested holders, ByDays, ByJackpot and ByJourney, which start null.
 */
public class TypeSubscription {
    public ByDays byDays;
    public String days;
    public ByJackpot byJackpot;
    public ByJourney byJourney;
    public String weekly;
    public String journey;
    public String draw;
    public String jackpot;
    public String title;
}
