/*
 * Nine public String fields with no logic, several of them content variants kept as separate
 * fields.
 */
package com.cydabex.utils.i18n;

public class Subscribe__1 {
    public String contentWeekly;
    public String contentWeeklySyrelix;
    public String title;
    public String keepButton;
    public String button;
    public String contentWeeklyRocket;
    public String contentJourney;
    public String contentJackpot;
    public String draws;
}
