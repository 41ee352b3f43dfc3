/*
 * Seven String fields, one for each weekday from monday to sunday, without logic.
 */
package com.cydabex.utils.i18n;

public class SubscribeDays {
    public String monday;
    public String tuesday;
    public String wednesday;
    public String thursday;
    public String friday;
    public String saturday;
    public String sunday;
}
