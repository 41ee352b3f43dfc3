/*
 * Locale-aware date formatting shared across the app's labels. Static SimpleDateFormat fields are
 * built by initFormats when the class loads and rebuilt by setLocale, and the formatter methods
 * read them. Most relative labels start from daysFromToday, which counts calendar-day boundaries
 * between now and the date in the default time zone. They then pick a localized string from
 * CydaBexApp.strings or one of the formats. formatElapsed refines past times within today by
 * elapsed milliseconds, and isOutsideSpecialPeriod tests a fixed December-to-January window.
 */
package com.cydabex.utils;

import com.cydabex.CydaBexApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import logging.Logger;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;

public class DateFormats {
    /**
     * These fields are assigned in initFormats, where patterns switch to month-first order when
     * the default locale equals Locale.US.
     */
    public static SimpleDateFormat timeFormat;
    public static SimpleDateFormat ampmTimeFormat;
    public static SimpleDateFormat dateFormat;
    public static SimpleDateFormat weekdayDayMonthFormat;
    public static SimpleDateFormat dayMonthFormat;
    public static SimpleDateFormat dayMonthTimeFormat;
    public static SimpleDateFormat monthDateYearFormat;
    public static SimpleDateFormat shortDateFormat;
    public static SimpleDateFormat dateTimeFormat;
    public static SimpleDateFormat weekdayShortFormat;
    public static SimpleDateFormat weekdayFormat;
    public static SimpleDateFormat weekdayTimeFormat;
    public static SimpleDateFormat weekdayDateFormat;

    public static SimpleDateFormat monthYearFormat;

    public static SimpleDateFormat monthFormat;
    public static SimpleDateFormat fullMonthFormat;
    public static SimpleDateFormat monthDayFormat;
    public static SimpleDateFormat monthDayShortYearFormat;
    public static SimpleDateFormat isoDateFormat;
    public static SimpleDateFormat dayMonthYearFormat;

    /**
     * Buckets by absolute distance, so past and future dates format alike. The same calendar day
     * shows only the time, yesterday the one-day-ago text. Under 7 days shows the full weekday
     * name. Anything further shows day and month.
     */
    public static String formatDrawDate(final Date date) {
        // daysFromToday is called again below with its sign kept, so a date one day ahead does not
        // take the yesterday text and instead falls through to the weekday name.
        final int daysDiff = Math.abs(DateFormats.daysFromToday(date));

        if (daysDiff == 0) {
            return timeFormat.format(date);
        } else if(DateFormats.daysFromToday(date) ==-1) {
            return CydaBexApp.strings.withKey.games.time.daysAgo.one;
        } else if (daysDiff < 7) {
            return weekdayFormat.format(date);
        } else {
            return dayMonthFormat.format(date);
        }

    }

    /**
     * Same buckets as formatDrawDate, but labels past today also carry the HH:mm time: yesterday
     * gives the one-day-ago text plus ", 18:30", 2 to 6 days either way give full weekday and
     * time, and a week or more gives day, month and time.
     */
    public static String formatDrawDateWithDay(final Date date) {

        final int daysDiff = Math.abs(DateFormats.daysFromToday(date));

        if (daysDiff == 0) {
            return timeFormat.format(date);
        } else if(DateFormats.daysFromToday(date) ==-1) {
                return CydaBexApp.strings.withKey.games.time.daysAgo.one + ", " + timeFormat.format(date);
        } else if (daysDiff < 7) {
            return weekdayTimeFormat.format(date);
        } else {
            return dayMonthTimeFormat.format(date);
        }
    }

    /**
     * Returns ms2 minus ms1, so a later ms2 gives a positive result; unboxing makes a null
     * argument throw NullPointerException.
     */
    public static Long difference(final Long ms1, final Long ms2) {
        return ms2 - ms1;
    }

    /**
     * Day of month as an unpadded number in the default calendar's time zone, for example "5"
     * rather than "05".
     */
    public static String dayOfMonth(final Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return Integer.valueOf(cal.get(Calendar.DAY_OF_MONTH)).toString();
    }

    /**
     * Returns formatted date based on relative ranges:
     * <p>
     * Today                  =>  at hh:mm
     * Tomorrow               =>  tomorrow
     * Yesterday              =>  yesterday
     * More than 7 days away  =>  weekday, day and month
     * 2-7 days ago           =>  # days ago
     * 2-7 days ahead         =>  in # days
     */
    public static String formatRelativeDay(final Date origDate, final boolean addAMPMToTime) {

        // Because the beyond-7-days test sits before the sign tests, counted day wording applies
        // within a week: -5 gives the five-days-ago text, while -9 gives weekday, day and month.
        final int daysDiff = DateFormats.daysFromToday(origDate);

        if (daysDiff == 0) {
            final Date date = new Date();
            // When origDate is null and this branch is reached, the label is empty.
            if (origDate != null) {
                // With addAMPMToTime the h:mm aa time is lower-cased, for example "3:05 pm";
                // otherwise the 24-hour HH:mm form is used.
                final Map<String, String> placeholders = (addAMPMToTime) ? Collections.singletonMap("time", ampmTimeFormat.format(origDate).toLowerCase()) : Collections.singletonMap("time", timeFormat.format(origDate));
                return CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.time.atTime, placeholders);
            }
            return "";
        } else if (daysDiff == 1) {
            return CydaBexApp.strings.withKey.games.time.tomorrow;
        } else if (daysDiff == -1) {
            return CydaBexApp.strings.withKey.games.time.daysAgo.one;
        } else if (Math.abs(daysDiff) > 7) {
            return weekdayDayMonthFormat.format(origDate);
        } else if (daysDiff < 0) {
            return CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.time.daysAgo, -daysDiff, Collections.singletonMap("days", Integer.toString(-daysDiff)));
        } else if (daysDiff <= 31) {
            return CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.time.onDays, daysDiff, Collections.singletonMap("days", Integer.toString(daysDiff)));
        } else {
            final DateTime dateTime1 = new DateTime(new Date());
            final DateTime dateTime2 = new DateTime(origDate);
            final Months months = Months.monthsBetween(dateTime1, dateTime2);
            final int numMonths = Math.abs(months.getMonths());
            return CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.time.onMonths, numMonths, Collections.singletonMap("months", Integer.toString(numMonths)));
        }
    }

    /**
     * Like formatRelativeDay but with no one-week cutoff: every past day count uses the days-ago
     * text (40 days back gives 40), future days 2 to 31 use the in-days text, and further dates
     * are counted in whole months.
     */
    public static String formatRelativeTimestamp(final Date date, final boolean addAMPMToTime) {

        final int daysDiff = DateFormats.daysFromToday(date);

        if (daysDiff == 0) {
            if (date.after(new Date())) { // a later time today shows the time itself
                final Map<String, String> placeholders = (addAMPMToTime) ? Collections.singletonMap("time", ampmTimeFormat.format(date).toLowerCase()) : Collections.singletonMap("time", timeFormat.format(date));
                return CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.time.atTime, placeholders);
            } else {
                return formatElapsed(date.getTime());
            }
        } else if (daysDiff == 1) {
            return CydaBexApp.strings.withKey.games.time.tomorrow;
        } else if (daysDiff == -1) {
            return CydaBexApp.strings.withKey.games.time.daysAgo.one;
        } else if (daysDiff < 0) {
            return CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.time.daysAgo, -daysDiff, Collections.singletonMap("days", Integer.toString(-daysDiff)));
        } else if (daysDiff <= 31) {
            return CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.time.onDays, daysDiff, Collections.singletonMap("days", Integer.toString(daysDiff)));
        } else {
            final DateTime dateTime1 = new DateTime(new Date());
            final DateTime dateTime2 = new DateTime(date);
            final Months months = Months.monthsBetween(dateTime1, dateTime2);
            final int numMonths = Math.abs(months.getMonths());
            return CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.time.onMonths, numMonths, Collections.singletonMap("months", Integer.toString(numMonths)));
        }
    }

    /**
     * daysDelta < 7 also holds for every past date, so yesterday and older show the short weekday;
     * dates a week or more ahead go through formatRelative, i.e. formatRelativeDay without AM/PM.
     */
    public static String formatRelativeWeekday(final Date date) {
        final int daysDelta = DateFormats.daysFromToday(date);
        if (daysDelta == 0) {
            return CydaBexApp.strings.withKey.games.time.today;
        } else if (daysDelta == 1) {
            return CydaBexApp.strings.withKey.games.time.tomorrow;
        } else if (daysDelta < 7) {
            return weekdayShortFormat.format(date);
        } else {
            return formatRelative(date);
        }
    }

    /**
     * Today and tomorrow come back as plain words; other dates go into the onDate template, as the
     * full weekday below 7 days (past dates included) and as weekday, day and month from 7 days
     * ahead.
     */
    public static String formatOnDate(final Date date) {
        final int daysDelta = DateFormats.daysFromToday(date);
        if (daysDelta == 0) {
            return CydaBexApp.strings.withKey.games.time.today;
        } else if (daysDelta == 1) {
            return CydaBexApp.strings.withKey.games.time.tomorrow;
        } else if (daysDelta < 7) {
            return CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.time.onDate,
                    Collections.singletonMap("date", weekdayFormat.format(date)));
        } else {
            return CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.time.onDate,
                    Collections.singletonMap("date", weekdayDayMonthFormat.format(date)));
        }
    }

    /**
     * Expects a past timestamp; a future one gives a negative elapsed value and so the now text.
     * Bands: under 1 minute now, under 2 minutes one minute, under 50 counted minutes, under 2
     * hours one hour (55 minutes reads as an hour), under 24 counted hours, under 48 hours one
     * day, under 30 counted days, under 60 days a fixed text, then months of 30 days, so 75 days
     * gives 2.
     */
    private static String formatElapsed(final long ms) {

        final long elapsed = new Date().getTime() - ms;

        if (elapsed < 60 * 1000) {
            return CydaBexApp.strings.withKey.games.time.now;
        } else if (elapsed < 2 * 60 * 1000) {
            return CydaBexApp.strings.withKey.games.time.minutesAgo.one;
        } else if (elapsed < 50 * 60 * 1000) {
            final long minutes = elapsed / (60 * 1000);
            return CydaBexApp.strings.withQuantities(
                    CydaBexApp.strings.withKey.games.time.minutesAgo, (int) minutes,
                    Collections.singletonMap("minutes", Long.toString(minutes))
            );
        } else if (elapsed < 2 * 60 * 60 * 1000) {
            return CydaBexApp.strings.withKey.games.time.hoursAgo.one;
        } else if (elapsed < 24 * 60 * 60 * 1000) {
            final long hours = elapsed / (60 * 60 * 1000);
            return CydaBexApp.strings.withQuantities(
                    CydaBexApp.strings.withKey.games.time.hoursAgo, (int) hours,
                    Collections.singletonMap("hours", Long.toString(hours))
            );
        } else if (elapsed < 48 * 60 * 60 * 1000) {
            return CydaBexApp.strings.withKey.games.time.daysAgo.one;
        } else if (elapsed < 30L * 24 * 60 * 60 * 1000) {
            final long days = elapsed / (24 * 60 * 60 * 1000);
            return CydaBexApp.strings.withQuantities(
                    CydaBexApp.strings.withKey.games.time.daysAgo, (int) days,
                    Collections.singletonMap("days", Long.toString(days))
            );
        } else if (elapsed < 60L * 24 * 60 * 60 * 1000) {
            return "hace un mes";
        } else {
            final long months = elapsed / (30L * 24 * 60 * 60 * 1000);
            return CydaBexApp.strings.withQuantities(
                    CydaBexApp.strings.withKey.games.time.monthsAgo, (int) months,
                    Collections.singletonMap("months", Long.toString(months))
            );
        }
    }

    /**
     * Every past date collapses to the today text; two or more days ahead gives the short weekday.
     */
    public static String formatTodayOrTomorrow(final Date date) {
        final int daysDelta = DateFormats.daysFromToday(date);
        if (daysDelta <= 0) {
            return CydaBexApp.strings.withKey.games.time.today;
        } else if (daysDelta == 1) {
            return CydaBexApp.strings.withKey.games.time.tomorrow;
        } else {
            return weekdayShortFormat.format(date);
        }
    }

    /**
     * Today and yesterday get words; tomorrow and every other date get the short weekday.
     */
    public static String formatTodayOrYesterday(final Date date) {
        final int daysDifference = DateFormats.daysFromToday(date);
        if (daysDifference == 0) {
            return CydaBexApp.strings.withKey.games.time.today;
        } else if (daysDifference == -1) {
            return CydaBexApp.strings.withKey.games.time.daysAgo.one;
        } else {
            return weekdayShortFormat.format(date);
        }
    }

    /**
     * Locale.US must match exactly (English, United States); any other locale, other English ones
     * included, gets day-first patterns. Each format takes the default locale for month and
     * weekday names, so this must rerun after the default changes, as setLocale does.
     */
    private static void initFormats() {
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        ampmTimeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());


        dateFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MM/dd/yyyy" : "dd/MM/yyyy", Locale.getDefault());
        weekdayDayMonthFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "EEE MMM d" : "EEE d MMM", Locale.getDefault());
        dayMonthFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MMM d" : "d MMM", Locale.getDefault());
        dayMonthTimeFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MMM d, HH:mm" : "d MMM, HH:mm", Locale.getDefault());
        monthDateYearFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MMM/dd/yyyy" : "dd/MMM/yyyy", Locale.getDefault());
        shortDateFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MM/dd" : "dd/MM", Locale.getDefault());
        monthDayShortYearFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MMM dd, yy" : "dd MMM yy", Locale.getDefault());
        monthDayFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MMM dd" : "dd MMM", Locale.getDefault());
        dateTimeFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MM/dd/yyyy HH:mm" : "dd/MM/yyyy HH:mm", Locale.getDefault());

        monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        fullMonthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());

        weekdayShortFormat = new SimpleDateFormat("E", Locale.getDefault());
        weekdayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        weekdayTimeFormat = new SimpleDateFormat("EEEE, HH:mm", Locale.getDefault());
        weekdayDateFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "EEEE, MM/dd/yyyy" : "EEEE, dd/MM/yyyy", Locale.getDefault());

        monthYearFormat = new SimpleDateFormat("MM/yy", Locale.getDefault());

        isoDateFormat = new SimpleDateFormat("yyy-MM-dd", Locale.getDefault());
        dayMonthYearFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    }

    /**
     * Both dates are truncated to midnight in the default time zone before counting, so 23:59 on
     * one day to 00:01 the next is 1 day; the result is negative when d2 falls before d1.
     */
    public static int daysBetweenDates(final Date d1, final Date d2) {
        final DateTime start = new DateTime(d1).millisOfDay().withMinimumValue();
        final DateTime end = new DateTime(d2).millisOfDay().withMinimumValue();
        return Days.daysBetween(start, end).getDays();
    }

    public static boolean isSameDay(final Date d1, final Date d2) {
        return daysBetweenDates(d1, d2) == 0;
    }

    /**
     * Same as daysBetweenDates with the current moment as start: positive for future days,
     * negative for past ones, 0 for any time today.
     */
    public static int daysFromToday(final Date date) {
        final DateTime start = new DateTime(new Date()).millisOfDay().withMinimumValue();
        final DateTime end = new DateTime(date).millisOfDay().withMinimumValue();
        return Days.daysBetween(start, end).getDays();
    }

    public static String formatFullMonth(final Date date) {
        return fullMonthFormat.format(date);
    }

    public static String formatMonth(final Date date) {
        return monthFormat.format(date);
    }

    public static String formatRelative(final Date date) {
        return formatRelativeDay(date, false);
    }

    public static String formatDayLabel(final Date date) {
        return formatTodayOrTomorrow(date);
    }

    public static Long now() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Last millisecond of the date's day, 23:59:59.999 in the default time zone.
     */
    public static Date endOfDay(final Date date) {
        return new DateTime(date).millisOfDay().withMaximumValue().toDate();
    }

    static {
        // Builds every format field when the class is first loaded, so formatter methods need no
        // setup call.
        initFormats();
    }

    public static boolean isOutsideSpecialPeriodNow() {
        return isOutsideSpecialPeriod(new Date());
    }

    /**
     * The special period (22 December to 11 January) is the Christmas draw season.
     */
    public static boolean isChristmasPeriod() {
        return isOutsideSpecialPeriodNow();
    }

    /**
     * The window's year comes from the current calendar, not from date, and both bounds use that
     * year: false from 11 January 08:00 to 22 December 08:00 inclusive, true before or after them.
     * A parse failure is logged and also returns false.
     */
    public static boolean isOutsideSpecialPeriod(Date date) {
        final Locale esESLocale = new Locale("es", "ES");
        Calendar cal = Calendar.getInstance(esESLocale);
        int currentYear = cal.get(Calendar.YEAR);

        String br1FechaInicioStr = currentYear + "/12/22 08:00";
        String br1FechaFinStr = currentYear + "/01/11 08:00";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm", esESLocale);

        try {
            Date br1FechaInicio = sdf.parse(br1FechaInicioStr);
            Date br1FechaFin = sdf.parse(br1FechaFinStr);


            // false between 11 January and 22 December of the current year
            if (!date.before(br1FechaFin) && !date.after(br1FechaInicio)) {
                return false;
            }
        } catch (ParseException e) {
            Logger.LoggerInstance.error("DateUtils", "Problem parsing dates", e);
            return false;
        }

        return true;
    }

    /**
     * The JVM-wide default is set first because initFormats reads Locale.getDefault(); every other
     * default-locale user in the process sees the change too.
     */
    public static void setLocale(Locale locale) {
        Locale.setDefault(locale);
        initFormats();
    }

    /**
     * Unboxing makes a null value throw NullPointerException.
     */
    public static Date toDate2(final Long value) {
        return new Date(value);
    }
}
