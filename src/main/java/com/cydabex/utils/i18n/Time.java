/*
 * Holds nine plain Strings and eight nested holder references with no logic. Any formatting or
 * choosing among these values happens outside this type. The nested holders start null and need a
 * check before their fields are read.
 */
package com.cydabex.utils.i18n;

public class Time {
    public MonthsAgo monthsAgo;
    public InHours inHours;
    public OnMonths onMonths;
    public String onDate;
    public String tomorrow;
    public String today;
    public String month;
    public HoursAgo hoursAgo;
    public MinutesAgo minutesAgo;
    public String day;
    public String year;
    public String now;
    public DaysAgo daysAgo;
    public OnDays onDays;
    public InMinutes inMinutes;
    public String atTime;
    public String ends;
}
