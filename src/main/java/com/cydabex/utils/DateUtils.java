/*
 * Static date helpers that turn Dates into localized labels: clock times, weekday names, short or
 * long dates, and relative phrases taken from CydaBexApp.stringsWithI18n. Most relative formatters
 * start from daysFromToday, which compares calendar days in the default time zone, then pick a
 * phrase based on that day count. They fall back to a fixed pattern for distant dates or dates in
 * an earlier year. The shared SimpleDateFormat fields are built from the default locale when the
 * class loads and are rebuilt by setLocale. The remaining helpers cover day arithmetic, end of day
 * and a seasonal window check.
 */
package com.cydabex.utils;

import com.cydabex.CydaBexApp;
import com.cydabex.services.log.LoggerService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;

public abstract class DateUtils {

	/**
	 * Durations in milliseconds used by formatElapsed. A day is taken as exactly 24 hours.
	 */
	private static final long MINUTE_IN_MILLIS = 60000L;
	private static final long HOUR_IN_MILLIS = 3600000L;
	private static final long DAY_IN_MILLIS = 86400000L;

	/**
	 * These formatter instances are shared by every caller and assigned by initFormats. Calling
	 * setLocale reassigns every one of them.
	 */
	public static SimpleDateFormat timeFormat;
	public static SimpleDateFormat ampmTimeFormat;
	public static SimpleDateFormat dateFormat;
	public static SimpleDateFormat weekdayDateFormat;
	public static SimpleDateFormat shortDateFormat;
	public static SimpleDateFormat dateTimeFormat;
	public static SimpleDateFormat monthNameDateFormat;
	public static SimpleDateFormat dayMonthFormat;
	public static SimpleDateFormat fullDateTimeFormat;
	public static SimpleDateFormat monthFormat;
	public static SimpleDateFormat fullMonthFormat;
	public static SimpleDateFormat weekdayShortFormat;
	public static SimpleDateFormat weekdayFormat;
	public static SimpleDateFormat weekdayTimeFormat;
	public static SimpleDateFormat weekdayFullDateFormat;
	public static SimpleDateFormat monthYearFormat;
	public static SimpleDateFormat cardExpiryFormat;
	public static SimpleDateFormat monthDayFormat;
	public static SimpleDateFormat shortYearDateFormat;
	public static SimpleDateFormat longDateFormat;
	public static SimpleDateFormat isoDateFormat;
	
	static {
		// Runs once when the class loads, so the formatters follow the locale current at that
		// moment until setLocale is called.
		initFormats();
	}
	
	/**
	 * Keeps the calendar day in the default time zone and moves the time to that day's last
	 * millisecond.
	 */
	public static Date toEndOfDay(Date date) {
		DateTime dateTime = new DateTime(date);
		return dateTime.millisOfDay().withMaximumValue().toDate();
	}
	
	/**
	 * Returns the current instant in epoch milliseconds, boxed as a Long.
	 */
	public static Long currentTimeMillis() {
		return Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * Today yields the clock time and yesterday the one-day-ago text. Any other date fewer than 7
	 * days away in either direction gets the full weekday name; tomorrow also lands there, because
	 * only -1 is tested before taking the absolute value. Further dates use the short
	 * day-and-month pattern.
	 */
	public static String formatRelativeDate(Date pDate) {
		int daysDiff = daysFromToday(pDate);
		final boolean yesterday = daysDiff == -1;
		daysDiff = Math.abs(daysDiff);

		if (daysDiff == 0) {
			return timeFormat.format(pDate);
		} else if (yesterday) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.daysAgo.one;
		} else if (daysDiff < 7) {
			return weekdayFormat.format(pDate);
		} else {
			return shortDateFormat.format(pDate);
		}
	}

	/**
	 * Uses the same day choice as formatRelativeDate, but each label carries the time. Yesterday
	 * becomes the one-day-ago text followed by ", " and HH:mm, near days use weekday and time, and
	 * far days use day, month and time.
	 */
	public static String formatRelativeDateTime(Date pDate) {
		int daysDiff = daysFromToday(pDate);
		final boolean yesterday = daysDiff == -1;
		daysDiff = Math.abs(daysDiff);

		if (daysDiff == 0) {
			return timeFormat.format(pDate);
		} else if (yesterday) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.daysAgo.one + ", " + timeFormat.format(pDate);
		} else if (daysDiff < 7) {
			return weekdayTimeFormat.format(pDate);
		} else {
			return dateTimeFormat.format(pDate);
		}
	}

	public static Date toDate2(Long millisDate) {
		return new Date(millisDate);
	}

	/**
	 * Returns the day number without padding, e.g. "7" for the seventh, in the default calendar.
	 */
	public static String getDayOfMonth(Date pDate){
		Calendar c = Calendar.getInstance();
		c.setTime(pDate);
		return (Integer.valueOf(c.get(Calendar.DAY_OF_MONTH)).toString());
	}

	/**
	 * Both dates are moved to the start of their day before counting, so the result counts
	 * calendar-day boundaries rather than 24-hour spans: 23:00 on one day to 01:00 the next gives
	 * 1. The result is positive when d2 falls on the later day.
	 */
	public static int daysBetween(Date d1, Date d2){
		DateTime dtD1 = new DateTime(d1);
		dtD1 = dtD1.millisOfDay().withMinimumValue();
		DateTime dtD2 = new DateTime(d2);
		dtD2 = dtD2.millisOfDay().withMinimumValue();
		return Days.daysBetween(dtD1, dtD2).getDays();
	}

	/**
	 * Counts the same way as daysBetween, with today as the first date: tomorrow gives 1 and
	 * yesterday gives -1. Joda-Time reads a null Date as the current instant, so null gives 0.
	 */
	public static int daysFromToday(Date date) {
		DateTime dateTime = new DateTime(new Date());
		dateTime = dateTime.millisOfDay().withMinimumValue();
		DateTime dt2 = new DateTime(date);
		dt2 = dt2.millisOfDay().withMinimumValue();
		return Days.daysBetween(dateTime, dt2).getDays();
	}
	
	public static String formatMonthName(Date date) {
		return fullMonthFormat.format(date);
	}
	
	public static String formatMonthAbbrev(Date date) {
		String m = monthFormat.format(date);
		// Dots are removed because some locales end abbreviated month names with a period.
		return m.replace(".", "");
	}

	public static String formatRelative(Date date) {
		return formatRelativeWithTime(date, false);
	}

	/**
	 * Labels by day distance: today gets the at-time text with HH:mm or lower-case h:mm am/pm, and
	 * ±1 day gets tomorrow or the one-day-ago text. A date from an earlier calendar year gets the
	 * long date, more than 7 days away gets weekday, day and month, and anything else is phrased
	 * as a count of days ago or days ahead.
	 */
	public static String formatRelativeWithTime(Date date, boolean amPm) {
		int daysDiff = daysFromToday(date);

		if (daysDiff == 0) {
			// A null date reaches this branch because daysFromToday treats it as now, and it is
			// answered with an empty string.
			if (date != null) {
				Map<String, String> placeholders = amPm ?
                        Collections.singletonMap("time", ampmTimeFormat.format(date).toLowerCase()) :
                        Collections.singletonMap("time", timeFormat.format(date));
				return CydaBexApp.stringsWithI18n.withPlaceholders(CydaBexApp.stringsWithI18n.withKey.games.time.atTime, placeholders);
			}
			return "";

		} else if (daysDiff == 1) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.tomorrow;
		} else if (daysDiff == -1) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.daysAgo.one;
		} else {
			Calendar calDate = Calendar.getInstance();
			Calendar calNow = Calendar.getInstance();
			calDate.setTime(date);

			// Checked before the distance tests, so a date two days back that falls in the
			// previous year still gets the full date with its year.
			if (calDate.get(Calendar.YEAR) < calNow.get(Calendar.YEAR)) {
				return longDateFormat.format(date).replace(".", "");
			}

			if (Math.abs(daysDiff) > 7) {
				String s = weekdayDateFormat.format(date);
				s = s.replace(".", "");
				return s;
			} else if (daysDiff < 0) {
                return CydaBexApp.stringsWithI18n.withQuantities(CydaBexApp.stringsWithI18n.withKey.games.time.daysAgo, -daysDiff,
                        Collections.singletonMap("days", Integer.toString(-daysDiff)));
			} else {
				if (daysDiff <= 31) {
                    return CydaBexApp.stringsWithI18n.withQuantities(CydaBexApp.stringsWithI18n.withKey.games.time.onDays, daysDiff,
                            Collections.singletonMap("days", Integer.toString(daysDiff)));
				} else {
					DateTime start = new DateTime(new Date());
					DateTime end = new DateTime(date);
					int daysBetween = Math.abs(Months.monthsBetween(start, end).getMonths());

                    return CydaBexApp.stringsWithI18n.withQuantities(CydaBexApp.stringsWithI18n.withKey.games.time.onMonths, daysBetween,
                            Collections.singletonMap("months", Integer.toString(daysBetween)));
				}
			}
		}
	}

	/**
	 * Works like formatRelativeWithTime, except that a past moment earlier today is described as
	 * elapsed time through formatElapsed. There is no year or weekday-date branch: past days are
	 * phrased as a days-ago count, and future days as a day count up to 31, then as months.
	 */
	public static String formatTimeSince(Date pDate, boolean amPm) {
		int daysDifference;
		daysDifference = daysFromToday(pDate);

		if (daysDifference == 0) {
			Date today = new Date();
			// Only a later moment today gets the at-time text; now or earlier falls through to the
			// elapsed-time wording.
			if (pDate.after(today)) {

                Map<String, String> placeholders = amPm ?
                        Collections.singletonMap("time", ampmTimeFormat.format(pDate).toLowerCase()) :
                        Collections.singletonMap("time", timeFormat.format(pDate));
				return CydaBexApp.stringsWithI18n.withPlaceholders(CydaBexApp.stringsWithI18n.withKey.games.time.atTime, placeholders);
			} else {
				// The moment is on the same calendar day and not in the future, so the elapsed
				// span here stays under 24 hours.
				return formatElapsed(pDate.getTime());
			}
		} else if (daysDifference == 1) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.tomorrow;
		} else if (daysDifference == -1) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.daysAgo.one;
		} else {
            if (daysDifference < 0) {
                return CydaBexApp.stringsWithI18n.withQuantities(CydaBexApp.stringsWithI18n.withKey.games.time.daysAgo, -daysDifference,
                        Collections.singletonMap("days", Integer.toString(-daysDifference)));
            } else {
                if (daysDifference <= 31) {
                    return CydaBexApp.stringsWithI18n.withQuantities(CydaBexApp.stringsWithI18n.withKey.games.time.onDays, daysDifference,
                            Collections.singletonMap("days", Integer.toString(daysDifference)));
                } else {
                    // Counts whole months between now and the date, so 45 days ahead gives 1.
                    DateTime start = new DateTime(new Date());
                    DateTime end = new DateTime(pDate);
                    int daysBetween = Math.abs(Months.monthsBetween(start, end).getMonths());

                    return CydaBexApp.stringsWithI18n.withQuantities(CydaBexApp.stringsWithI18n.withKey.games.time.onMonths, daysBetween,
                            Collections.singletonMap("months", Integer.toString(daysBetween)));
                }
            }
        }
	}

    /**
     * Shortened weekday. eg. Today, Tomorrow, or Wed; otherwise a relative date
     */
	public static String formatShortDay(Date pDate) {
		// Past dates of any distance have daysDiff below 7, so they also get a short weekday. Only
		// dates a week or more ahead go through formatRelative.
		int daysDiff = daysFromToday(pDate);

		if (daysDiff == 0) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.today;
		} else if (daysDiff == 1) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.tomorrow;
		} else if (daysDiff < 7) {
			// Takes at most the first three characters of the short weekday name. Shorter names are
			// kept whole.
			return shortWeekday(pDate);
		} else {
			return formatRelative(pDate);
		}
	}

    /**
     * "Today", "Tomorrow", "On Tuesday", or a longer date such as "On Wed, Apr 9"
     */
	public static String formatOnDate(Date pDate) {
		// As in formatShortDay, every past date falls into the weekday branch and gets the onDate
		// text with the full weekday name.
		int daysDiff = daysFromToday(pDate);

		if (daysDiff == 0) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.today;
		} else if (daysDiff == 1) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.tomorrow;
		} else if (daysDiff < 7) {
            return CydaBexApp.stringsWithI18n.withPlaceholders(CydaBexApp.stringsWithI18n.withKey.games.time.onDate, Collections.singletonMap("date", weekdayFormat.format(pDate)));
    }
    else {
            return CydaBexApp.stringsWithI18n.withPlaceholders(CydaBexApp.stringsWithI18n.withKey.games.time.onDate, Collections.singletonMap("date", weekdayDateFormat.format(pDate).replace(".", "")));
    }
	}

	/**
	 * Sorts the age of timestamp into bands: under 1 minute is now, under 2 is one minute, under
	 * 50 is a minute count, under 120 minutes is one hour, under 24 hours is an hour count, under
	 * 2 days is one day, under 30 days is a day count, under 60 days is a fixed literal, and
	 * beyond that is a month count. For example, 3 hours is 10,800,000 ms, and dividing by
	 * 3,600,000 gives 3.
	 */
	private static String formatElapsed(long timestamp) {
		// A timestamp in the future makes this negative, so it lands in the first band.
		long difference = new Date().getTime() - timestamp;
		if (difference < DateUtils.MINUTE_IN_MILLIS) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.now;
		} else if (difference < 2 * DateUtils.MINUTE_IN_MILLIS) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.minutesAgo.one;
		} else if (difference < 50 * DateUtils.MINUTE_IN_MILLIS) {
			long minutes = difference / DateUtils.MINUTE_IN_MILLIS;
			return CydaBexApp.stringsWithI18n.withQuantities(CydaBexApp.stringsWithI18n.withKey.games.time.minutesAgo, (int) minutes, Collections.singletonMap("minutes", Long.toString(minutes)));
		} else if (difference < 120 * DateUtils.MINUTE_IN_MILLIS) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.hoursAgo.one;
		} else if (difference < 24 * DateUtils.HOUR_IN_MILLIS) {
			long hours = difference / DateUtils.HOUR_IN_MILLIS;
			return CydaBexApp.stringsWithI18n.withQuantities(CydaBexApp.stringsWithI18n.withKey.games.time.hoursAgo, (int) hours, Collections.singletonMap("hours", Long.toString(hours)));
		} else if (difference < 2 * DateUtils.DAY_IN_MILLIS) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.daysAgo.one;
		} else if (difference < 30 * DateUtils.DAY_IN_MILLIS) {
			long days = difference / DateUtils.DAY_IN_MILLIS;
			return CydaBexApp.stringsWithI18n.withQuantities(CydaBexApp.stringsWithI18n.withKey.games.time.daysAgo, (int) days, Collections.singletonMap("days", Long.toString(days)));
		} else if (difference < 60 * DateUtils.DAY_IN_MILLIS) {
			return "hace un mes";
		}

		// Months are 30-day blocks: 95 days is 8,208,000,000 ms, and dividing by 2,592,000,000
		// truncates to 3.
		long months = difference / (30 * DateUtils.DAY_IN_MILLIS);
		return CydaBexApp.stringsWithI18n.withQuantities(CydaBexApp.stringsWithI18n.withKey.games.time.monthsAgo, (int) months, Collections.singletonMap("months", Long.toString(months)));
	}

    /**
     * Example: "Ends on Saturday", or the start time if the range starts later today; otherwise a relative date of the start or end
     */
	public static String formatRangeStatus(Date rangeStart, Date rangeEnd, boolean showAmPm) {
		// Labels either the range's start or its end. A range that started on an earlier day and
		// has not ended gives the ends text plus formatOnDate of the end. A range starting today
		// gives its start through formatRelativeWithTime before it begins and the ends text after.
		// Every other case, including a start not before the end, labels a single date the way
		// formatRelativeWithTime does.
		int startDayDiff = daysFromToday(rangeStart);
		int endDayDiff = daysFromToday(rangeEnd);
		Date now = new Date();

		// if the range is valid and its start day is today or earlier...
		if (rangeStart.before(rangeEnd) && startDayDiff <= 0) {
            if (startDayDiff == 0) {
                return now.before(rangeStart) ? formatRelativeWithTime(rangeStart, showAmPm) : CydaBexApp.stringsWithI18n.withKey.games.time.ends + " " + formatOnDate(rangeEnd);
            } else if (endDayDiff > 0) {
                // The range started on an earlier day and ends today or later; both of these
                // branches build the same ends text.
                return CydaBexApp.stringsWithI18n.withKey.games.time.ends + " " + formatOnDate(rangeEnd);
            } else if (endDayDiff == 0) {
                return CydaBexApp.stringsWithI18n.withKey.games.time.ends + " " + formatOnDate(rangeEnd);
            }
        }

		// Before the start, the start is labelled; otherwise the end is. For a range from 3 days
		// ago to 2 days ago, the end is chosen with a day difference of -2, giving the days-ago
		// text for 2.
		Date startOrEnd = now.before(rangeStart) ? rangeStart : rangeEnd;
		int startOrEndDayDiff = now.before(rangeStart) ? startDayDiff : endDayDiff;

		if (startOrEndDayDiff == 0) {
			Map<String, String> placeholders = showAmPm ?
                    Collections.singletonMap("time", ampmTimeFormat.format(startOrEnd).toLowerCase()) :
                    Collections.singletonMap("time", timeFormat.format(startOrEnd));

			return CydaBexApp.stringsWithI18n.withPlaceholders(CydaBexApp.stringsWithI18n.withKey.games.time.atTime, placeholders);
		} else if (startOrEndDayDiff == 1) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.tomorrow;
		} else if (startOrEndDayDiff == -1) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.daysAgo.one;
		} else {
			Calendar calDate = Calendar.getInstance();
			Calendar calNow = Calendar.getInstance();
			calDate.setTime(startOrEnd);

			if (calDate.get(Calendar.YEAR) < calNow.get(Calendar.YEAR)) {
				return longDateFormat.format(startOrEnd).replace(".", "");
			}

			if (Math.abs(startOrEndDayDiff) > 7) {
				String s = weekdayDateFormat.format(startOrEnd);
				s = s.replace(".", "");
				return s;
			} else if (startOrEndDayDiff < 0) {
                return CydaBexApp.stringsWithI18n.withQuantities(CydaBexApp.stringsWithI18n.withKey.games.time.daysAgo, -startOrEndDayDiff,
                        Collections.singletonMap("days", Integer.toString(-startOrEndDayDiff)));
			} else {
				if (startOrEndDayDiff <= 31) {
                    return CydaBexApp.stringsWithI18n.withQuantities(CydaBexApp.stringsWithI18n.withKey.games.time.onDays, startOrEndDayDiff,
                            Collections.singletonMap("days", Integer.toString(startOrEndDayDiff)));
				} else {
					DateTime start = new DateTime(new Date());
					DateTime end = new DateTime(startOrEnd);
					int daysBetween = Math.abs(Months.monthsBetween(start, end).getMonths());

                    return CydaBexApp.stringsWithI18n.withQuantities(CydaBexApp.stringsWithI18n.withKey.games.time.onMonths, daysBetween,
                            Collections.singletonMap("months", Integer.toString(daysBetween)));
				}
			}
		}
	}

    /**
     * Just weekday or "today". Example: "Wed" or "Today"
     */
	public static String formatShortDayOrToday(Date pDate) {
		int daysDiff = daysFromToday(pDate);

		// Any past date, not only today, returns the today text. Dates two or more days ahead get
		// the three-letter weekday.
		if ( daysDiff <= 0) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.today;
		} else if (daysDiff == 1) {
			return CydaBexApp.stringsWithI18n.withKey.games.time.tomorrow;
		} else {
			return shortWeekday(pDate);
		}
	}

    /**
     * Same as formatShortDayOrToday(). Examples: "Today", "Tomorrow", "Wed".
     */
    public static String formatDayLabel(Date pDate) {
        return DateUtils.formatShortDayOrToday(pDate);
    }

    /**
     * Example: "Today" or "Wed". If yesterday, yields the one-day-ago text.
     */
    public static String formatDayShort(Date pDate) {

        // Unlike formatShortDayOrToday, tomorrow is not special-cased and yesterday gets the
        // one-day-ago text. Every other day gets the short weekday.
        int daysDiff = daysFromToday(pDate);

        if (daysDiff == 0) {
            return CydaBexApp.stringsWithI18n.withKey.games.time.today;
        } else if (daysDiff == -1) {
            return CydaBexApp.stringsWithI18n.withKey.games.time.daysAgo.one;
        } else {
            return shortWeekday(pDate);
        }
    }

	/**
	 * A weekday abbreviation of four letters keeps only its first three.
	 */
	private static String shortWeekday(Date pDate) {
		String s = weekdayShortFormat.format(pDate);
		return s.substring(0, Math.min(3, s.length()));
	}

	/**
	 * A default locale equal to Locale.US selects month-first patterns, and every other locale
	 * selects day-first ones. The pure time, month and weekday formatters ignore that choice.
	 */
	private static void initFormats() {
		timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
		ampmTimeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());
		dateFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MM/dd/yyyy" : "dd/MM/yyyy", Locale.getDefault());
		// This is the only formatter that switches to the pt-BR locale, which it does when the
		// default country is PT.
		weekdayDateFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "EEE, MMM d" : "EEE, d MMM", Locale.getDefault().getCountry().equals("PT") ? new Locale("pt", "BR") : Locale.getDefault());
		shortDateFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MMM d" : "d MMM", Locale.getDefault());
		dateTimeFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MMM d, HH:mm" : "d MMM, HH:mm", Locale.getDefault());
		monthNameDateFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MMM/dd/yyyy" : "dd/MMM/yyyy", Locale.getDefault());
		dayMonthFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MM/dd" : "dd/MM", Locale.getDefault());
		shortYearDateFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MMM dd, yy" : "dd MMM yy", Locale.getDefault());
        longDateFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MMM dd, yyyy" : "dd MMM, yyyy", Locale.getDefault());
		monthDayFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MMM dd" : "dd MMM", Locale.getDefault());
		fullDateTimeFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "MM/dd/yyyy HH:mm" : "dd/MM/yyyy HH:mm", Locale.getDefault());
		monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
		fullMonthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
		weekdayShortFormat = new SimpleDateFormat("E", Locale.getDefault());
		weekdayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
		weekdayTimeFormat = new SimpleDateFormat("EEEE, HH:mm", Locale.getDefault());
		weekdayFullDateFormat = new SimpleDateFormat(Locale.getDefault().equals(Locale.US) ? "EEEE, MM/dd/yyyy" : "EEEE, dd/MM/yyyy", Locale.getDefault());
		monthYearFormat = new SimpleDateFormat("MM/yy", Locale.getDefault());
		cardExpiryFormat = new SimpleDateFormat("MM/yy", Locale.getDefault());
		// A local formatter used only to parse the pivot year; it shadows the static dateFormat
		// field.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
		try {
			// Two-digit years then parse from the year 2000 onward, so a year written as 30 reads
			// as 2030 rather than 1930.
			cardExpiryFormat.set2DigitYearStart(dateFormat.parse("2000"));
		} catch (ParseException e) {
            LoggerService.error("DateUtils", "Problem parsing dates",e);
		}
		isoDateFormat = new SimpleDateFormat("yyy-MM-dd", Locale.getDefault());
	}

	public static boolean isSameDay(Date d1, Date d2) {
		return daysBetween(d1, d2) == 0;
	}
	
	public static boolean isOutOfSeasonNow() {
		return isOutOfSeason(new Date());
	}

	/**
	 * Builds two cut-offs at 08:00 from the current year, not from the year of date: an early one
	 * (toDate) and a late one (fromDate). Returns false when date lies between them inclusive,
	 * true before the early one or after the late one, and false if parsing fails.
	 */
	public static boolean isOutOfSeason(Date date) {
		boolean result = true;
		Calendar calendar = Calendar.getInstance(new Locale("es", "ES"));
		final int year = calendar.get(Calendar.YEAR);
		String fromDate = year + "/12/22 08:00";
		String toDate = year + "/01/11 08:00";
		SimpleDateFormat sdhf = new SimpleDateFormat("yyyy/MM/dd hh:mm", new Locale("es", "ES"));
		Date parsedFromDate = null;
		Date parsedToDate = null;
		try {
			parsedFromDate = sdhf.parse(fromDate);
			parsedToDate = sdhf.parse(toDate);
		} catch (ParseException e) {
            LoggerService.error("DateUtils", "Problem parsing dates",e);
            return false;
		}
		if (!date.before(parsedToDate) && !date.after(parsedFromDate)) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Changes the JVM-wide default locale, not just this class's, and then rebuilds every
	 * formatter so they follow it.
	 */
	public static void setLocale(Locale locale) {
		Locale.setDefault(locale);
		initFormats();
	}

	/**
	 * Returns oneTwo minus un, so the result is positive when oneTwo is larger. Both values are
	 * unboxed, so neither may be null.
	 */
	public static Long difference(final Long un, final Long oneTwo) {
		return oneTwo - un;
	}
}
