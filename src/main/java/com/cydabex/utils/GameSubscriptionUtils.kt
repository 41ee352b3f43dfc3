/*
 * Maps game identifiers and three-letter English day abbreviations to subscription labels, help
 * texts, day numbers and game categories. Each game helper is a when over fixed identifiers with a
 * fallback branch, so an unknown game still gets a label or help text rather than an error. Day
 * numbers run from 0 for "Sun" to 6 for "Sat": findAbonoDay relies on getDayNumber, and
 * getDayNumbers repeats the same mapping. The GameSubscriptionUtils object forwards to the
 * top-level functions so Java callers can use them as static methods.
 */
package com.cydabex.utils

import com.cydabex.CydaBexApp
import com.cydabex.beans.AbonoAllowedDay
import com.cydabex.beans.AbonoDay

/**
 * Builds a new AbonoDay from the allowed day matching the given day number, or null if none matches.
 */
fun findAbonoDay(dayNumber : Int, allowedDays: List<AbonoAllowedDay>): AbonoDay? {
	// The first allowed day whose abbreviation maps to dayNumber wins, e.g. dayNumber 0 matches
	// "Sun". Entries with a null day are skipped.
	for (day : AbonoAllowedDay in allowedDays) {
		if (day.day != null && getDayNumber(day.day!!) == dayNumber) {
			// Only day and hour are copied into a fresh AbonoDay, so reassigning its fields later
			// leaves the allowed-day list unchanged.
			val abDay = AbonoDay()
			abDay.day = day.day
			abDay.hour = day.hour
			return abDay
		}
	}
	return null
}

fun getDayAlias(day: String): String {
	// An unknown abbreviation falls back to the weekly subscription label rather than to an empty
	// string.
	return when (day) {
		"Mon" -> CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeDaysAlias.monday
		"Tue" -> CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeDaysAlias.tuesday
		"Wed" -> CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeDaysAlias.wednesday
		"Thu" -> CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeDaysAlias.thursday
		"Fri" -> CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeDaysAlias.friday
		"Sat" -> CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeDaysAlias.saturday
		"Sun" -> CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeDaysAlias.sunday
		else -> CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.weekly
	}
}

fun isMultiDayGame(game : String): Boolean {
	// Only the listed games return false; any other identifier, including an unknown one, counts
	// as multi-day.
	return when (game) {
		"CHISPAZO" -> false
		"COLORADO_PICK_3" -> false
		"MINNESOTA_PICK_3" -> false
		"TRIS" -> false
		"TEXAS_PICK_3" -> false
		"TEXAS_CASHFIVE" -> false
		"COLORADO_LUCKY_FOR_LIFE" -> false
		else -> true
	}
}
fun getDayNumber(day: String): Int {
	// -1 marks an unrecognised abbreviation.
	return when (day) {
		"Mon" -> 1
		"Tue" -> 2
		"Wed" -> 3
		"Thu" -> 4
		"Fri" -> 5
		"Sat" -> 6
		"Sun" -> 0
		else -> -1
	}
}

fun getDayNumbers(days: List<AbonoAllowedDay>): List<Int> {
	val list: MutableList<Int> = ArrayList()
	for (day : AbonoAllowedDay in days) {
		// Uses the same numbering as getDayNumber, but null or unrecognised days are skipped
		// instead of yielding -1, so the result can be shorter than days; order and duplicates are
		// kept.
		when (day.day) {
			"Mon" -> list.add(1)
			"Tue" -> list.add(2)
			"Wed" -> list.add(3)
			"Thu" -> list.add(4)
			"Fri" -> list.add(5)
			"Sat" -> list.add(6)
			"Sun" -> list.add(0)
		}
	}
	return list
}

fun getSubscriptionTypeName(game : String) : String {
	// The games mapped to journey here are the same four for which isJourneyGame returns true, so
	// both lists must be updated together when a game is added.
	return when (game) {
		"LOTARIA_CLASSICA" -> CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.draw
		"LOTARIA_POPULAR" -> CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.draw
		"SELVILIX" -> CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.journey
		"TOTOBOLA" -> CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.journey
		"QUINIGOL" -> CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.journey
		"TOTOBOLA_EXTRA" -> CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.journey
		"GORDO_PRIMITIVA" -> CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.weekly
		else -> CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.days
	}
}

fun getHelpText(game: String, omitDaysInfo : Boolean = false) : String {
	// omitDaysInfo only matters for games without their own entry. QUINIGOL, although a journey
	// game, gets the generic help text.
	return when (game) {
		"LOTARIA_CLASSICA" -> CydaBexApp.strings.withKey.games.play.checkSubscription.helpLotariaClassica
		"LOTARIA_POPULAR" -> CydaBexApp.strings.withKey.games.play.checkSubscription.helpLotariaPopular
		"COLORADO_PICK_3" -> CydaBexApp.strings.withKey.games.play.checkSubscription.helpPick3
		"MINNESOTA_PICK_3" -> CydaBexApp.strings.withKey.games.play.checkSubscription.helpPick3
		"TEXAS_PICK_3" -> CydaBexApp.strings.withKey.games.play.checkSubscription.helpPick3
		"SELVILIX" -> CydaBexApp.strings.withKey.games.play.checkSubscription.helpJourney
		"TOTOBOLA" -> CydaBexApp.strings.withKey.games.play.checkSubscription.helpTotobola
		"TOTOBOLA_EXTRA" -> CydaBexApp.strings.withKey.games.play.checkSubscription.helpTotobola
		"GORDO_PRIMITIVA" -> CydaBexApp.strings.withKey.games.play.checkSubscription.helpWeekly
		"EURODREAMS" -> CydaBexApp.strings.withKey.games.play.checkSubscription.helpEuroDreams
		else -> if (omitDaysInfo) {
			CydaBexApp.strings.withKey.games.play.checkSubscription.helpNoDaysOption
		} else {
			CydaBexApp.strings.withKey.games.play.checkSubscription.help
		}
	}
}

fun isJourneyGame(game : String) : Boolean {
	return when (game) {
		"SELVILIX" -> true
		"TOTOBOLA" -> true
		"QUINIGOL" -> true
		"TOTOBOLA_EXTRA" -> true
		else -> false
	}
}

fun getDefaultHelpText(game: String) : String {
	// Same result as getHelpText with omitDaysInfo false.
	return getHelpText(game)
}

/**
 * The subscription helpers above for callers that name them GameSubscriptionUtils.x(...).
 */
object GameSubscriptionUtils {
    @JvmStatic
    fun getDayAlias(day: String): String = com.cydabex.utils.getDayAlias(day)

    @JvmStatic
    fun isMultiDayGame(game: String): Boolean = com.cydabex.utils.isMultiDayGame(game)

    @JvmStatic
    fun isJourneyGame(game: String): Boolean = com.cydabex.utils.isJourneyGame(game)

    @JvmStatic
    fun getSubscriptionTypeName(game: String): String = com.cydabex.utils.getSubscriptionTypeName(game)

    @JvmStatic
    @JvmOverloads
    fun getHelpText(game: String, omitDaysInfo: Boolean = false): String = com.cydabex.utils.getHelpText(game, omitDaysInfo)

    @JvmStatic
    fun getDefaultHelpText(game: String): String = com.cydabex.utils.getDefaultHelpText(game)
}
