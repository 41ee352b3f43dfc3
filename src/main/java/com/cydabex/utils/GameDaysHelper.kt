package com.cydabex.utils

import com.cydabex.CydaBexApp
import com.cydabex.beans.AbonoAllowedDay
import com.cydabex.beans.AbonoDay

/**
 * The same game set that getSubscriptionLabel maps to the journey label. Keep both lists in step.
 */
fun isProgolFamily(game: String): Boolean {
    return when (game) {
        "PROGOL",
        "PROTOUCH_PLAY",
        "PROGOL_REVANCHA",
        "TOTOBOLA_EXTRA",
        "SELVILIX",
        "QUINIGOL",
        "TOTOBOLA",
        "PROGOL_MEDIA",
        "PROGOL_PLAY" -> true
        else -> false
    }
}

/**
 * Returns the subscription help text for the given game. Games without their own text
 * fall back to the no-days text when [omitDaysInfo] is set, else to the jackpot text
 * for Mega Millions and Powerball games, else to the generic help text.
 */
fun getGameHelpText(game: String, omitDaysInfo: Boolean = false, nameGame: String? = null): String {
    val k = CydaBexApp.k
    return when (game) {
        // Progol family
        "PROGOL",
        "PROTOUCH_PLAY",
        "PROGOL_PLAY" -> k.withKey.games.play.checkSubscription.helpProgol
        // Chispazo
        "CHISPAZO" -> k.withKey.games.play.checkSubscription.helpChispazo
        // Lotaría Clásica
        "LOTARIA_CLASSICA" -> k.withKey.games.play.checkSubscription.helpLotariaClassica
        // USA games, the text names the game
        "COLORADO_PICK_3",
        "NEW_YORK_NUMBERS",
        "NEW_YORK_WIN_4",
        "TEXAS_PICK_3",
        "NEW_YORK_TAKE_5" ->
            k.withPlaceholders(k.withKey.games.play.checkSubscription.helpGamesUSA, mapOf("game" to nameGame))
        // Totobola
        "TOTOBOLA_EXTRA",
        "TOTOBOLA" -> k.withKey.games.play.checkSubscription.helpTotobola
        // Loterías
        "GORDO_PRIMITIVA" -> k.withKey.games.play.checkSubscription.helpWeekly
        "SELVILIX" -> k.withKey.games.play.checkSubscription.helpJourney
        "TRIS" -> k.withKey.games.play.checkSubscription.helpTris
        "PROGOL_MEDIA" -> k.withKey.games.play.checkSubscription.helpProgolMS
        "EURODREAMS" -> k.withKey.games.play.checkSubscription.helpEuroDreams
        "LOTARIA_POPULAR" -> k.withKey.games.play.checkSubscription.helpLotariaPopular
        // Jackpots
        "MINNESOTA_NORTH_5",
        "NEW_YORK_LOTTO",
        "MINNESOTA_LOTTO_AMERICA",
        "MINNESOTA_GOPHER_5",
        "COLORADO_LOTTO_PLUS" -> k.withKey.games.play.checkSubscription.helpJackpot
        else -> {
            // Checked before the jackpot test, so a Mega Millions or Powerball game with
            // omitDaysInfo set gets the no-days text. Games listed above ignore omitDaysInfo.
            if (omitDaysInfo) {
                k.withKey.games.play.checkSubscription.helpNoDaysOption
            } else if (game.contains("MEGAMILLIONS") || game.contains("POWERBALL")) {
                k.withKey.games.play.checkSubscription.helpJackpot
            } else {
                k.withKey.games.play.checkSubscription.help
            }
        }
    }
}

/**
 * Returns the subscription label for the given game: journey for Progol-like games,
 * draw for Lotaria games, weekly for Gordo Primitiva and days for the rest.
 */
fun getSubscriptionLabel(game: String): String {
    val k = CydaBexApp.k
    return when (game) {
        "PROGOL",
        "PROTOUCH_PLAY",
        "PROGOL_REVANCHA",
        "TOTOBOLA_EXTRA",
        "SELVILIX",
        "QUINIGOL",
        "TOTOBOLA",
        "PROGOL_MEDIA",
        "PROGOL_PLAY" -> k.withKey.games.play.checkSubscription.typeSubscription.journey

        "LOTARIA_CLASSICA",
        "LOTARIA_POPULAR" -> k.withKey.games.play.checkSubscription.typeSubscription.draw

        "GORDO_PRIMITIVA" -> k.withKey.games.play.checkSubscription.typeSubscription.weekly

        else -> k.withKey.games.play.checkSubscription.typeSubscription.days
    }
}

/**
 * Returns the subscription help text for the given game with the default options.
 */
fun getGameHelp(game: String): String {
    // nameGame stays null here, so the USA games get a null placeholder value.
    return getGameHelpText(game)
}

/**
 * Any string other than the seven short day names falls back to the weekly label.
 */
fun getSubscribeDayAlias(day: String): String {
    val k = CydaBexApp.k
    return when (day) {
        "Sat" -> k.withKey.games.play.checkSubscription.subscribeDaysAlias.saturday
        "Sun" -> k.withKey.games.play.checkSubscription.subscribeDaysAlias.sunday
        "Mon" -> k.withKey.games.play.checkSubscription.subscribeDaysAlias.monday
        "Tue" -> k.withKey.games.play.checkSubscription.subscribeDaysAlias.tuesday
        "Wed" -> k.withKey.games.play.checkSubscription.subscribeDaysAlias.wednesday
        "Thu" -> k.withKey.games.play.checkSubscription.subscribeDaysAlias.thursday
        "Fri" -> k.withKey.games.play.checkSubscription.subscribeDaysAlias.friday
        else -> k.withKey.games.play.checkSubscription.typeSubscription.weekly
    }
}

/**
 * Returns the index of a day in the week (Sun=0 .. Sat=6, or Sat=0 .. Fri=6 when [isUSA]),
 * or -1 for an unknown day string.
 */
fun getDayIndex(day: String, isUSA: Boolean): Int {
    return when (day) {
        "Sun" -> if (isUSA) 1 else 0  // sunday
        "Mon" -> if (isUSA) 2 else 1  // monday
        "Tue" -> if (isUSA) 3 else 2  // tuesday
        "Wed" -> if (isUSA) 4 else 3  // wednesday
        "Thu" -> if (isUSA) 5 else 4  // thursday
        "Fri" -> if (isUSA) 6 else 5  // friday
        "Sat" -> if (isUSA) 0 else 6  // saturday
        else -> -1
    }
}

/**
 * Unknown day strings are skipped rather than added as -1, so the result can be shorter than the
 * input. Order and duplicates follow the input. The mapping must stay in step with getDayIndex.
 */
fun getDayIndices(days: List<AbonoAllowedDay>, isUSA: Boolean): List<Int> {
    val result = mutableListOf<Int>()
    for (day in days) {
        when (day.day) {
            "Sun" -> result.add(if (isUSA) 1 else 0)  // sunday
            "Mon" -> result.add(if (isUSA) 2 else 1)  // monday
            "Tue" -> result.add(if (isUSA) 3 else 2)  // tuesday
            "Wed" -> result.add(if (isUSA) 4 else 3)  // wednesday
            "Thu" -> result.add(if (isUSA) 5 else 4)  // thursday
            "Fri" -> result.add(if (isUSA) 6 else 5)  // friday
            "Sat" -> result.add(if (isUSA) 0 else 6)  // saturday
        }
    }
    return result
}

/**
 * Returns a new AbonoDay copying the day and hour of the first allowed day whose index equals
 * idDay. Returns null for an empty list or when nothing matches. isUSA must be the same flag used
 * to compute idDay, or Sat and Sun will not line up.
 */
fun findAbonoDay(idDay: Int, allowedDays: List<AbonoAllowedDay>, isUSA: Boolean): AbonoDay? {
    for (day in allowedDays) {
        if (day.day != null && getDayIndex(day.day!!, isUSA) == idDay) {
            val abonoDay = AbonoDay()
            abonoDay.day = day.day
            abonoDay.hour = day.hour
            return abonoDay
        }
    }
    return null
}

/**
 * Only the listed games are excluded, so any other or unknown game name counts as subscribable.
 */
fun isSubscribableGame(game: String): Boolean {
    return game != "CHISPAZO" && game != "TRIS" &&
           game != "COLORADO_PICK_3" && game != "MINNESOTA_PICK_3" && game != "TEXAS_PICK_3" &&
           game != "NEW_YORK_CASH_4_LIFE" && game != "TEXAS_CASHFIVE" && game != "COLORADO_LUCKY_FOR_LIFE"
}
