/*
 * Classifies game identifiers by exact, case-sensitive membership in fixed name lists, and picks
 * the bonus entry that applies to a game's bet combination. The object keeps no state, so its
 * functions can be called in any order. Any name that is not listed gives false from the checks
 * and null from getBonusInfo.
 */
package com.cydabex.utils.belreRexModifiers

import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorInfo

object BelreRexUtils {

    /**
     * Only these three exact spellings match, so "totoloto" in lower case returns false.
     */
    fun isTotoGame(juego: String): Boolean {
        return juego in listOf(
            "TOTOLOTO",
            "TOTOBOLA",
            "TOTOBOLA_EXTRA"
        )
    }

    fun isUsLottery(juego: String): Boolean {
        return juego in listOf(
            "TEXAS_POWERBALL",
            "COLORADO_POWERBALL",
            "MINNESOTA_POWERBALL",
            "NEW_HAMPSHIRE_POWERBALL",
            "NEW_YORK_POWERBALL",
            "TEXAS_LOTTO_TEXAS",
            "TEXAS_MEGAMILLIONS",
            "COLORADO_MEGAMILLIONS",
            "MINNESOTA_MEGAMILLIONS",
            "NEW_HAMPSHIRE_MEGAMILLIONS",
            "NEW_YORK_MEGAMILLIONS",
            "TEXAS_TWO_STEP",
            "TEXAS_ALL_OR_NOTHING",
            "TEXAS_CASHFIVE",
            "COLORADO_CASH_5",
            "TEXAS_JUST_THE_JACKPOT",
            "TEXAS_PICK_3",
            "COLORADO_PICK_3",
            "MINNESOTA_PICK_3",
            "TEXAS_DAILY_4",
            "COLORADO_LOTTO_PLUS",
            "COLORADO_LUCKY_FOR_LIFE",
            "MINNESOTA_GOPHER_5",
            "MINNESOTA_LOTTO_AMERICA",
            "MINNESOTA_NORTH_5",
            "NEW_YORK_NUMBERS",
            "NEW_YORK_TAKE_5",
            "NEW_YORK_WIN_4",
            "NEW_YORK_PICK_10",
            "NEW_YORK_CASH_4_LIFE",
            "NEW_YORK_LOTTO",
        )
    }

    /**
     * This set is a strict subset of the pick set below: isPickNumbersGame("COLORADO_PICK_3") is
     * true while isDailyNumbersGame("COLORADO_PICK_3") is false.
     */
    fun isDailyNumbersGame(juego: String): Boolean {
        return juego in listOf(
            "TEXAS_PICK_3",
            "MINNESOTA_PICK_3",
            "TEXAS_DAILY_4",
            "NEW_YORK_NUMBERS",
            "NEW_YORK_WIN_4",
        )
    }

    fun isPickNumbersGame(juego: String): Boolean {
        return juego in listOf(
            "TEXAS_PICK_3",
            "COLORADO_PICK_3",
            "MINNESOTA_PICK_3",
            "TEXAS_DAILY_4",
            "NEW_YORK_NUMBERS",
            "NEW_YORK_WIN_4",
        )
    }

    /**
     * Maps the game to one bonus typeId and returns the first entry of comb.types with that id.
     * For example, "TEXAS_PICK_3" with types [megaplier, fireball] yields the fireball entry. The
     * result is null when comb or its types is null, when no entry has the id, or when the game
     * has no branch, as with TEXAS_TWO_STEP.
     */
    fun getBonusInfo(juego: String, comb: CombinacionApuestaDescriptor?): DescriptorInfo? {
        return when (juego) {
            "TEXAS_DAILY_4", "COLORADO_PICK_3", "TEXAS_PICK_3" ->
                comb?.types?.firstOrNull { it.typeId == "fireball" }
            "NEW_YORK_MEGAMILLIONS", "NEW_HAMPSHIRE_MEGAMILLIONS",
            "TEXAS_MEGAMILLIONS", "MINNESOTA_MEGAMILLIONS",
            "COLORADO_MEGAMILLIONS" -> comb?.types?.firstOrNull { it.typeId == "megaplier" }
            "TEXAS_POWERBALL", "NEW_YORK_POWERBALL",
            "NEW_HAMPSHIRE_POWERBALL", "COLORADO_POWERBALL" ->
                comb?.types?.firstOrNull { it.typeId == "powerplay" }
            "TEXAS_LOTTO_TEXAS" -> comb?.types?.firstOrNull { it.typeId == "extra" }
            "TEXAS_TWO_STEP" -> null
            else -> null
        }
    }
}
