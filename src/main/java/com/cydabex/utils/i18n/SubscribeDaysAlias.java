/*
 * Same seven weekday fields as SubscribeDays, but a separate type, so neither can be passed where
 * the other is expected.
 */
package com.cydabex.utils.i18n;

public class SubscribeDaysAlias {
    public String monday;
    public String tuesday;
    public String wednesday;
    public String thursday;
    public String friday;
    public String saturday;
    public String sunday;
}
