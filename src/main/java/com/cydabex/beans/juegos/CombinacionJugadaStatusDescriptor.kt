/*
 * Computes, once at construction, how many main values and extras a single bet combination still
 * lacks, plus validity flags for multipliers, doubles and triples, then turns that state into
 * status text and a readiness check. Construction counts entered values per descriptor type
 * (numbers, matches, selection, guessed digits) and subtracts them from what the play type
 * requires. For match games it also sets pending flags for the initial touch, Super14 and multiple
 * sections. getHelpString, getHelpStringForExtraRight and isOk only read this state. The secondary
 * constructor picks a bet by 1-based index and clears the Super14 flag for every bet but the
 * first.
 */
package com.cydabex.beans.juegos

import com.cydabex.CydaBexApp
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.MatchesDescriptorHelper
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor
import app.belrerex.BelreRexLookup

class CombinacionJugadaStatusDescriptor {

    private val belreRex: GenericBelreRex
    private val combinacionApuesta: CombinacionApuestaDescriptor
    private val requiredDigitGroups: List<Int>?
    private val digitGroupsCorrect: Boolean?

    constructor(
        combinacionApuesta: CombinacionApuestaDescriptor,
        belreRex: GenericBelreRex,
        helper: MatchesDescriptorHelper? = null,
        requiredDigitGroups: List<Int>? = null,
        digitGroupsCorrect: Boolean? = true,
    ) {
        this.combinacionApuesta = combinacionApuesta
        this.belreRex = belreRex
        this.requiredDigitGroups = requiredDigitGroups
        this.digitGroupsCorrect = digitGroupsCorrect

        // Both optionality flags come from the play type; isOk uses allExtrasAreOptional for
        // multi-state games and extrasOpcional for all other games.
        this.extrasOpcional = combinacionApuesta.tipoJugada.extraValuesAreOptional(belreRex)
        this.allExtrasAreOptional = combinacionApuesta.tipoJugada.allExtrasAreOptional(belreRex)

        // Adds, rather than assigns, the number of containers holding at least one selection to
        // numerosIntroducidos. It also records main-side multiplier, doubles and triples validity,
        // where false selects the main part. If the combination has no container for that type id,
        // the counts and flags keep their defaults.
        val lambdaSelections = { mainType: TypeGenericDescriptor ->
            combinacionApuesta.obtainCombinacionApuestaTypeById(mainType.typeId)?.let { selectionContainer ->
                numerosIntroducidos += selectionContainer.value.count { (it as SelectionValuesContainer).selections.isNotEmpty() }
                mainMultBetValid = combinacionApuesta.isMultiplicadorValid(belreRex, combinacionApuesta.tipoJugada, false)
                dobleValid = combinacionApuesta.isDoblesValid(belreRex, combinacionApuesta.tipoJugada, false)
                triplesValid = combinacionApuesta.isTriplesValid(belreRex, combinacionApuesta.tipoJugada, false)
            }
            Unit
        }

        // 0 means the tipoJugada decides how many main values are needed
        var numNumbersNeeded = 0

        when (belreRex.obtainDescriptorType()) {
            DescriptorType.NUMBERS -> {
                // Only entries with a non-null, non-empty numero count; for example, entries "7",
                // "" and null give 1.
                numerosIntroducidos = combinacionApuesta.getMainNumbers(belreRex).count { it.numero != null && it.numero.isNotEmpty() }
            }
            DescriptorType.MATCHES -> {
                (belreRex.getTypeById("match"))?.let {
                    lambdaSelections(it)
                }

                if (helper != null) {
                    // A helper overrides the required main count; without one, numNumbersNeeded
                    // stays 0 and the play type decides.
                    numNumbersNeeded = helper.getMainNumValuesNeded(combinacionApuesta)
                    if (helper.hasInitialType()) {
                        // Each flag is raised only when the helper has that section and reports it
                        // incomplete.
                        isTouchInicialRestante = !helper.isInitialTypeCompleted(combinacionApuesta)
                    }
                    if (helper.hasSuper14()) {
                        isSuper14Restante = !helper.isSuper14Completed(combinacionApuesta)
                    }
                    // For TOTOBOLA and TOTOBOLA_EXTRA with multBet 0, a multiple is pending while
                    // none has been entered.
                    val isNacional = belreRex.juego in listOf("TOTOBOLA", "TOTOBOLA_EXTRA")
                    if (isNacional && combinacionApuesta.tipoJugada.multBet == 0) {
                        isMultipleRestante = combinacionApuesta.getNumMultiples(belreRex) == 0
                    }
                }

            }

            DescriptorType.SELECTION -> {
                lambdaSelections(belreRex.mainType)
            }

            DescriptorType.GUESS_DIGITS -> {
                // Counts only the digit characters of the first string, so "12a4" gives 3; a
                // missing container or an empty list gives 0.
                combinacionApuesta.obtainCombinacionApuestaTypeById(belreRex.mainType.typeId)
                    ?.let { selectionContainer ->
                    @Suppress("UNCHECKED_CAST")
                    val digits = (selectionContainer.value as List<String>).firstOrNull()?.filter { charac ->
                        charac.isDigit()
                    }?.length ?: 0
                    numerosIntroducidos = digits
                }

            }

            else -> TODO("not implemented")
        }

        // With a play type needing 5 values and 3 entered, this gives 2; entering more than needed
        // makes it negative.
        this.numRestantes = (if (numNumbersNeeded == 0) combinacionApuesta.tipoJugada.getNumMainValuesNeeded(belreRex) else numNumbersNeeded) - numerosIntroducidos

        var extrasIntroducidos = 0
        // Mirrors the main-side lambda, but passes true so validity is checked on the extra part,
        // and does nothing when there is no extraType.
        val lambdaSelectionExtraCheck = {
            belreRex.extraType?.let { extraType ->
                combinacionApuesta.obtainCombinacionApuestaTypeById(extraType.typeId)
                    ?.let { selectionContainer ->
                        extrasIntroducidos += selectionContainer.value.count {
                            (it as SelectionValuesContainer).selections.isNotEmpty()
                        }
                        extraMultBetValid = combinacionApuesta.isMultiplicadorValid(
                            belreRex,
                            combinacionApuesta.tipoJugada,
                            true
                        )
                        extraDobleValid = combinacionApuesta.isDoblesValid(
                            belreRex,
                            combinacionApuesta.tipoJugada,
                            true
                        )
                        extraTriplesValid = combinacionApuesta.isTriplesValid(
                            belreRex,
                            combinacionApuesta.tipoJugada,
                            true
                        )

                    }
            }
            Unit
        }

        when (this.belreRex.obtainDescriptorType()) {
            DescriptorType.NUMBERS -> {
                extrasIntroducidos =
                    combinacionApuesta.getExtraNumbers(belreRex).count { it.numero != null && it.numero.isNotEmpty() }
            }

            DescriptorType.MATCHES -> {
                lambdaSelectionExtraCheck()
            }

            DescriptorType.SELECTION -> {
                lambdaSelectionExtraCheck()
            }

            // Guessed-digit games count no extras here, so extrasIntroducido stays 0 unless one of
            // the overrides below applies.
            DescriptorType.GUESS_DIGITS -> {

            }

            else -> TODO("not implemented")
        }
        // the extra counts as already introduced for these games
        if (BelreRexLookup.isDailyNumbersGame(belreRex.juego)) {
            // This assigns rather than adds, so any count made above is replaced by exactly 1.
            extrasIntroducidos = 1

        }
        // Called from the constructor, so it relies on belreRex having been assigned
        // already, which happens before this point.
        if (this.mustShowTrisMultiplier()) {
            // TRIS games with a multiplier type get the same override; if the play type needs 1
            // extra, extrasRestantes becomes 0.
            extrasIntroducidos = 1
        }
        // For example, 2 extras needed with 1 entered leaves 1.
        this.extrasRestantes =
            combinacionApuesta.tipoJugada.getNumExtrasNeeded(belreRex) - extrasIntroducidos

        belreRex.numericExtraType?.let {
            // Without a numeric extra type, the default label "números" is kept.
            extraLabel = it.label.lowercase()
        }

        // Uses the final count, so the forced value of 1 makes these games always report an extra
        // as entered.
        this.anyExtraIntroducido = (extrasIntroducidos != 0)
    }

    /**
     * i is 1-based: i = 1 reads bets[0]. An i of 0 or one past the list size throws an index
     * error, and the cast fails if that element is not a CombinacionApuestaDescriptor.
     */
    constructor(
        combinacionManual: CombinacionJugadaDescriptor,
        i: Int,
        belreRex: GenericBelreRex,
        helper: MatchesDescriptorHelper? = null, requiredDigitGroups: List<Int>? = null,
        digitGroupsCorrect: Boolean? = true
    ) : this(
        combinacionManual.bets[i - 1] as CombinacionApuestaDescriptor,
        belreRex,
        helper,
        requiredDigitGroups,
        digitGroupsCorrect
    ) {
        // Runs after the delegated constructor has finished, so only the first bet can keep the
        // Super14 section pending.
        if (isSuper14Restante && i > 1) {
            isSuper14Restante = false
        }

    }

    /**
     * With no primary constructor, these initializers run before either constructor body, so the
     * assignments made in the bodies are not overwritten.
     */
    public var extraLabel: String = "números"
    /**
     * These three are vals fixed at false; the check in isOk therefore never fails on them.
     */
    public val isComplementarioRestante: Boolean = false
    public val isPlenoAl15Restante: Boolean = false
    public val isReintegroRestante: Boolean = false
    /**
     * Kept as a var so the secondary constructor can clear it after delegation.
     */
    public var isSuper14Restante: Boolean = false
    /**
     * Assigned exactly once, in the primary-style constructor body.
     */
    public val numRestantes: Int
    public val extrasRestantes: Int
    public var numerosIntroducidos: Int = 0
    public val extrasOpcional: Boolean
    public val allExtrasAreOptional: Boolean
    public val anyExtraIntroducido: Boolean
    public var isTouchInicialRestante: Boolean = false
    public var isMultipleRestante: Boolean = false
    /**
     * The validity flags start true and are lowered only by the lambdas, and only when the
     * matching container exists.
     */
    public var mainMultBetValid: Boolean = true
    public var extraMultBetValid: Boolean = true
    public var extraDobleValid: Boolean = true
    public var extraTriplesValid: Boolean = true
    public var dobleValid: Boolean = true
    public var triplesValid: Boolean = true


    /**
     * The messages follow a fixed priority: complete bet, then main doubles, main triples, extra
     * doubles, extra triples, and finally the missing counts. It reads the belreRex passed as a
     * parameter, not the field.
     */
    fun getHelpString(belreRex: GenericBelreRex): String {
        var bet = ""
        if (isOk) {
            bet += CydaBexApp.S.withKey.games.play.manualScreen.status.correctBet
        } else if (!dobleValid) {
            bet += CydaBexApp.S.withKey.games.play.manualScreen.status.exceedDoubles
        } else if (!triplesValid) {
            bet += CydaBexApp.S.withKey.games.play.manualScreen.status.exceedTriples
        } else if (!extraDobleValid) {
            bet += CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.games.play.manualScreen.status.exceedExtraDoubles,
                mapOf("extraName" to "revancha")
            )
        } else if (!extraTriplesValid) {
            bet += CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.games.play.manualScreen.status.exceedExtraTriples,
                mapOf("extraName" to "revancha")
            )
        } else {
            // Any non-zero value, negative included, takes this branch.
            if (numRestantes != 0) {
                if (belreRex.obtainDescriptorType() == DescriptorType.NUMBERS || belreRex.obtainDescriptorType() == DescriptorType.GUESS_DIGITS || belreRex.obtainDescriptorType() == DescriptorType.SELECTION) {

                    // Once some numbers are entered, the wording asks for more; with none entered,
                    // it states how many remain.
                    if (numerosIntroducidos > 0) {
                        // Determine the appropriate pickMore message based on game type
                        bet += when {
                            "EURODREAMS" == belreRex.juego -> {
                                // EURODREAMS builds its text from two pluralized pieces around a
                                // bold count instead of a single pickMore string.
                                CydaBexApp.S.withQuantities(
                                    CydaBexApp.S.withKey.games.play.manualScreen.status.missing,
                                    numRestantes,
                                    null
                                ) + " <b>${numRestantes}</b> ${
                                    CydaBexApp.S.withQuantities(
                                        CydaBexApp.S.withKey.games.play.manualScreen.status.numbersSimple,
                                        numRestantes,
                                        null
                                    )
                                }"
                            }

                            else -> {
                                CydaBexApp.S.withQuantities(
                                    CydaBexApp.S.withKey.games.play.manualScreen.status.pickMore,
                                    numRestantes,
                                    mapOf("n" to "<b>${numRestantes}</b>")
                                )
                            }
                        }
                    } else {
                        bet += CydaBexApp.S.withQuantities(
                            CydaBexApp.S.withKey.games.play.manualScreen.status.remainingNumbers,
                            numRestantes, mapOf("remainingNumbers" to "<b>${numRestantes}</b>")
                        )
                    }

                    // Pending extras are appended with extraLabel only in this numbers, digits and
                    // selection branch.
                    if (extrasRestantes > 0) {
                        bet += " ${CydaBexApp.S.withKey.games.play.manualScreen.status.errorUnion} <b>${extrasRestantes}</b> ${extraLabel}"
                    }
                } else if (belreRex.obtainDescriptorType() == DescriptorType.MATCHES) {
                    if (numerosIntroducidos > 0) {
                        bet += CydaBexApp.S.withQuantities(
                            CydaBexApp.S.withKey.games.play.manualScreen.status.missing,
                            numRestantes,
                            null
                        ) + " ${numRestantes} ${
                            CydaBexApp.S.withQuantities(
                                CydaBexApp.S.withKey.games.play.manualScreen.status.matches,
                                numRestantes,
                                null
                            )
                        }"
                    } else {
                        bet += CydaBexApp.S.withQuantities(
                            CydaBexApp.S.withKey.games.play.manualScreen.status.remainingMatchs,
                            numRestantes, mapOf("remainingMatchs" to numRestantes.toString())
                        )
                    }
                    // This assignment replaces the whole message built above instead of appending
                    // to it.
                    if (isTouchInicialRestante) {
                        if (numerosIntroducidos > 0) {
                            bet = CydaBexApp.S.withQuantities(
                                CydaBexApp.S.withKey.games.play.manualScreen.status.initialTouchAnd,
                                numRestantes, mapOf("n" to numRestantes.toString())
                            )
                        } else {
                            bet = CydaBexApp.S.withPlaceholders(
                                CydaBexApp.S.withKey.games.play.manualScreen.status.forecastInitialTouchAnd,
                                mapOf("n" to numRestantes.toString())
                            )
                        }
                    }
                    // The joining word is added only while main matches are still missing, so the
                    // Super14 part can stand alone.
                    if (isSuper14Restante) {
                        if (numRestantes > 0) {
                            bet += " ${CydaBexApp.S.withKey.global.and}"
                        }
                        bet += " 1 ${belreRex.extraType?.label}"
                    }
                }

                // Any TRIS message missing main values is followed by the required digit pattern.
                if (belreRex.juego == "TRIS") {
                    bet += completeWithDetails()
                }
            } else if (digitGroupsCorrect == true || extrasRestantes != 0) {
                bet += "${CydaBexApp.S.withQuantities(CydaBexApp.S.withKey.games.play.manualScreen.status.missing, extrasRestantes, null)} <b>${extrasRestantes}</b> "
                if (belreRex.obtainDescriptorType() == DescriptorType.GUESS_DIGITS || belreRex.obtainDescriptorType() == DescriptorType.SELECTION) {
                    bet += "${CydaBexApp.S.withKey.games.play.manualScreen.status.numbers} "

                } else if (belreRex.obtainDescriptorType() == DescriptorType.NUMBERS) {
                    bet += extraLabel

                } else if (belreRex.obtainDescriptorType() == DescriptorType.MATCHES) {
                    if (isTouchInicialRestante) {
                        // Like the main branch, a pending initial touch replaces the text,
                        // dropping the prefix just built.
                        bet = CydaBexApp.S.withKey.games.play.manualScreen.status.initialTouchRemaining
                    } else if (isSuper14Restante) {
                        bet += belreRex.extraType?.label
                    } else if (isMultipleRestante) {
                        bet = CydaBexApp.S.withKey.games.play.manualScreen.status.neededMultiple
                    } else {
                        bet += CydaBexApp.S.withQuantities(
                            CydaBexApp.S.withKey.games.play.manualScreen.status.revanchaMatches,
                            extrasRestantes
                        )
                    }
                }
            } else {
                // Reached when mains and extras are complete but digitGroupsCorrect is false or
                // null; TRIS games add the pattern details.
                bet += CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.games.play.manualScreen.status.noValidCombination,
                    mapOf("details" to if (belreRex.juego == "TRIS") completeWithDetails() else "")
                )
            }
        }
        return bet
    }

    /**
     * Matches requiredDigitGroups against fixed lists by element order, so [2, 2] gives
     * twoPairsEqual, while [1, 2] or null match nothing and give "".
     */
    private fun completeWithDetails(): String {

        var bet = ""
        if (requiredDigitGroups == listOf(3, 1)) {
            bet =
                " " + CydaBexApp.S.withKey.games.play.manualScreen.status.threeEqual
        } else if (requiredDigitGroups == listOf(
                2,
                1,
                1
            ) || requiredDigitGroups == listOf(2, 1)
        ) {
            bet =
                " " + CydaBexApp.S.withKey.games.play.manualScreen.status.twoEqual
        } else if (requiredDigitGroups == listOf(2, 2)) {
            bet =
                " " + CydaBexApp.S.withKey.games.play.manualScreen.status.twoPairsEqual
        } else if (requiredDigitGroups == listOf(1, 1, 1, 1)) {
            bet =
                " " + CydaBexApp.S.withKey.games.play.manualScreen.status.allDistinct
        } else if (requiredDigitGroups == listOf(1, 1, 1)) {
            bet =
                " " + CydaBexApp.S.withKey.games.play.manualScreen.status.threeDifferent
        }
        return bet
    }

    /**
     * When the extras are complete, the entered extra numbers are joined with ", " into the
     * pluralized validTitle. The !! operators throw if extraType, uiInfo or validTitle is null.
     * Otherwise the text asks the user to choose the remaining count.
     */
    fun getHelpStringForExtraRight(): String {
        var bet = ""
        if (extrasRestantes == 0) {
            val extraNumbers = combinacionApuesta.getExtraNumbers(belreRex).map { it.numero }
            bet += CydaBexApp.S.withQuantities(
                stringWithQuantities = belreRex.extraType!!.uiInfo!!.validTitle!!,
                quantity = extraNumbers.size,
                placeholders = mapOf("combination" to extraNumbers.joinToString(", "))
            )
        } else {
            bet += CydaBexApp.S.withKey.games.play.manualScreen.status.choose + " ${extrasRestantes}"
        }
        return bet
    }

    /**
     * Used as a prefix before the extra values, for example "números: ".
     */
    fun getHelpStringForExtraLeft(): String {
        return "$extraLabel: "
    }


    /**
     * Returns boolean true if bet is validate and ready to enter on a coupon
     */
    val isOk: Boolean get() {
        // Multi-state games check only the main count, the extras (or whether all extras are
        // optional) and the digit groups. The multiplier, doubles and triples flags are ignored
        // for them.
        if (BelreRexLookup.isMultiStateGame(belreRex.juego)) {
            return (numRestantes == 0
                    && (allExtrasAreOptional
                    || extrasRestantes == 0)
                    && digitGroupsCorrect == true)

        }
        // Optional extras pass when they are complete or none were entered, so a partial entry
        // fails: for example, 2 needed with 1 entered gives extrasRestantes 1 with
        // anyExtraIntroducido true, so the result is false.
        val getExtrasEstanOk: Boolean = (if (extrasOpcional)
            extrasRestantes == 0 || !anyExtraIntroducido
        else
            extrasRestantes == 0)

        // Every condition must hold; a single pending section or invalid multiplier, doubles or
        // triples flag makes the bet not ready.
        return (numRestantes == 0
                && getExtrasEstanOk
                && !(isPlenoAl15Restante || isReintegroRestante || isComplementarioRestante)
                && !isTouchInicialRestante
                && !isSuper14Restante && !isMultipleRestante
                && digitGroupsCorrect == true
                && mainMultBetValid
                && extraMultBetValid
                && dobleValid
                && triplesValid
                && extraDobleValid
                && extraTriplesValid)
    }

    /**
     * The constructor calls this to force the extra count to 1, which needs belreRex to be
     * assigned before the call.
     */
    fun mustShowTrisMultiplier(): Boolean {
        return (belreRex.juego == "TRIS") && (belreRex.types.any { it.typeId == "multiplier" })
    }
}
