/*
 * Answers membership questions about game identifier strings by exact, case-sensitive comparison
 * against fixed lists. It also picks the optional add-on entry for a game out of a bet-combination
 * descriptor. The predicates are independent of each other; only findBonusInfo relies on
 * findTypeInfo, which scans the descriptor's types.
 */
package app.belrerex

import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorInfo

object BelreRexLookup {
    fun isTotoGame(juego: String): Boolean =
        juego in listOf("TOTOLOTO", "TOTOBOLA", "TOTOBOLA_EXTRA")

    fun isMultiStateGame(juego: String): Boolean =
        juego in
            listOf(
                "TEXAS_POWERBALL",
                "COLORADO_POWERBALL",
                "MINNESOTA_POWERBALL",
                "TEXAS_LOTTO_TEXAS",
                "TEXAS_MEGAMILLIONS",
                "COLORADO_MEGAMILLIONS",
                "MINNESOTA_MEGAMILLIONS",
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
            )

    fun isDailyNumbersGame(juego: String): Boolean =
        juego in listOf("TEXAS_PICK_3", "MINNESOTA_PICK_3", "TEXAS_DAILY_4")

    /**
     * Unlike isDailyNumbersGame, this set also includes COLORADO_PICK_3, so that game counts as
     * pick-3 but not as daily numbers.
     */
    fun isPick3Game(juego: String): Boolean =
        juego in listOf("TEXAS_PICK_3", "COLORADO_PICK_3", "MINNESOTA_PICK_3", "TEXAS_DAILY_4")

    /**
     * Maps the game to the typeId of its add-on and returns the first matching type. Unmapped
     * games, such as MINNESOTA_POWERBALL, and TEXAS_TWO_STEP explicitly, yield null without
     * reading the descriptor.
     */
    fun findBonusInfo(
        juego: String,
        descriptor: CombinacionApuestaDescriptor?,
    ): DescriptorInfo? =
        when (juego) {
            "TEXAS_DAILY_4", "COLORADO_PICK_3", "TEXAS_PICK_3" -> findTypeInfo(descriptor, "fireball")
            "TEXAS_TWO_STEP" -> null
            "TEXAS_LOTTO_TEXAS" -> findTypeInfo(descriptor, "extra")
            "TEXAS_MEGAMILLIONS", "MINNESOTA_MEGAMILLIONS", "COLORADO_MEGAMILLIONS" -> findTypeInfo(descriptor, "megaplier")
            "TEXAS_POWERBALL", "COLORADO_POWERBALL" -> findTypeInfo(descriptor, "powerplay")
            else -> null
        }

    /**
     * Returns null when the descriptor or its types list is null, or when no entry has exactly
     * this typeId.
     */
    private fun findTypeInfo(
        descriptor: CombinacionApuestaDescriptor?,
        typeId: String,
    ): DescriptorInfo? = descriptor?.types?.firstOrNull { typeInfo -> typeInfo.typeId == typeId }
}
