/*
 * A third class with the same seven weekday String fields, again a distinct type from
 * SubscribeDays.
 */
package com.cydabex.utils.i18n;

public class SubscribeDaysAliasShort {
    public String monday;
    public String tuesday;
    public String wednesday;
    public String thursday;
    public String friday;
    public String saturday;
    public String sunday;
}
