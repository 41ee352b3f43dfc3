/*
 * Describes one game: its value types, its bet kinds, UI info and a set of feature flags. It
 * builds random plays for that game, answers lookups about its types, formats board labels, checks
 * a play before submission and moves through Android parcels. The order of `types` matters. For
 * most descriptor types the first entry is the main type and the rest are extras, while
 * `bets.first()` is the simple bet used for row limits and server-side extras.
 * generateCombinacionAleatoria picks one of five branches from obtainDescriptorType, and
 * fillCombinacionAleatoria reuses it to regenerate one bet in place. readFromParcel must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.cydabex.beans.juegos.descriptors

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.AbonoAllowedDay
import com.cydabex.beans.AbonoPredefined
import com.cydabex.beans.AbstractParcelable
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor
import com.cydabex.utils.AmountFormatter
import com.cydabex.utils.StringUtils
import app.belrerex.BelreRexLookup
import java.util.Collections
import java.util.Locale
import kotlin.math.ceil

/**
 * The no-argument constructor leaves every field at its default so that the parcel and
 * full-argument constructors can fill them afterwards.
 */
class GenericBelreRex() : AbstractParcelable() {
    var juego = ""
    var juegoVersion = 0
    var hasJackpot = false
    var name = ""
    var androidMinVersion = 1
    var iosMinVersion = 1
    var integrator = ""
    /**
     * Order is significant: the first entry is the main type except for NUMBERS descriptors, and
     * drop(1) on this list is how extras are found throughout the class.
     */
    var types: List<TypeGenericDescriptor> = ArrayList()
    /**
     * The first entry is treated as the simple bet; sencillaMinBets, sencillaMaxBets and the
     * server-side lottery branch all read it, so this list must not be empty when those run.
     */
    var bets: List<BetGenericDescriptor> = ArrayList()
    var uiInfo: UiInfoGenericDescriptor? = null
    /**
     * Kept as the raw lowercase string; obtainDescriptorType maps it to the enum, and any
     * unrecognised value becomes DescriptorType.NULL.
     */
    var descriptorType: String = ""
    var drawsOnSameDay: Boolean = false
    var allowMultipleDates = true
    var allowAbono = true
    var allowShare = false
    var allowAleatorio = true
    var checkPrizes: Boolean = true
    var allowAlmanaque: Boolean = true
    var includeBoardId: Boolean = false
    var showOnlyOneDraw: Boolean = false
    /**
     * Only takes effect together with the `dedicated` argument of generateCombinacionAleatoria;
     * when both are true, selections are left empty instead of being generated.
     */
    var randomInServer: Boolean = false
    var raffleGame: Boolean = false
    var visibleOnStates: List<String> = ArrayList()
    var playableOnStates: List<String> = ArrayList()
    /**
     * Nullable, unlike the other flags, so it is parceled with a nullable boolean read that has no
     * `!!`.
     */
    var playableOnGroups: Boolean? = null
    var abonoAllowedDays: List<AbonoAllowedDay> = ArrayList ()
    var abonoPredefined: AbonoPredefined? = null
    var allowOddBets = true
    /**
     * A constant that is neither parceled nor set by any constructor.
     */
    val numbersPerColumn = 10

    /**
     * Used by CREATOR; the field values come only from readFromParcel.
     */
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    /**
     * checkPrizes and allowAlmanaque are not parameters here, so they keep their default true. The
     * lists and uiInfo are assigned by reference, not copied.
     */
    @JvmOverloads
    constructor(
        juego: String,
        name: String,
        juegoVersion: Int,
        hasJackpot: Boolean,
        integrator: String,
        types: List<TypeGenericDescriptor>,
        bets: List<BetGenericDescriptor>,
        uiInfo: UiInfoGenericDescriptor,
        descriptorType: String,
        allowMultipleDates: Boolean = true,
        allowAbono: Boolean = true,
        allowAleatorio: Boolean = true,
        drawsOnSameDay: Boolean = false,
        allowShare: Boolean = false,
        showOnlyOneDraw: Boolean = false,
        randomInServer: Boolean = false,
        raffleGame: Boolean = false,
        androidMinVersion: Int = 1,
        iosMinVersion: Int = 1,
        includeBoardId: Boolean = false,
        visibleOnStates: List<String>,
        playableOnStates: List<String>,
        playableOnGroups: Boolean?,
        allowOddBets: Boolean = true,
        abonoAllowedDays: List<AbonoAllowedDay>,
        abonoPredefined: AbonoPredefined?
    ) : this() {
        this.juego = juego
        this.name = name
        this.juegoVersion = juegoVersion
        this.hasJackpot = hasJackpot
        this.types = types
        this.bets = bets
        this.uiInfo = uiInfo
        this.descriptorType = descriptorType
        this.allowMultipleDates = allowMultipleDates
        this.allowAbono = allowAbono
        this.allowAleatorio = allowAleatorio
        this.drawsOnSameDay = drawsOnSameDay
        this.allowShare = allowShare
        this.showOnlyOneDraw = showOnlyOneDraw
        this.randomInServer = randomInServer
        this.includeBoardId = includeBoardId
        this.androidMinVersion = androidMinVersion
        this.iosMinVersion = iosMinVersion
        this.integrator = integrator
        this.raffleGame = raffleGame
        this.visibleOnStates = visibleOnStates
        this.playableOnStates = playableOnStates
        this.playableOnGroups = playableOnGroups
        this.allowOddBets = allowOddBets
        this.abonoAllowedDays = abonoAllowedDays
        this.abonoPredefined = abonoPredefined
    }

    /**
     * Identity is only game id, version and descriptor type, so two descriptors that differ in
     * bets, types or flags still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenericBelreRex) return false

        if (juego != other.juego) return false
        if (juegoVersion != other.juegoVersion) return false
        if (descriptorType != other.descriptorType) return false

        return true
    }

    /**
     * Combines exactly the three fields compared in equals, which keeps hash-based collections
     * consistent with equality.
     */
    override fun hashCode(): Int {
        var result = juego.hashCode()
        result = 31 * result + juegoVersion
        result = 31 * result + descriptorType.hashCode()
        return result
    }

    /**
     * Draws each selection independently and uniformly from the type's allowed values, with
     * replacement, so repeated values are possible.
     */
    private fun generateRandomMatchesValues(
        numberOfSelectionsNeeded: Int,
        anEncontrercionType: TypeGenericDescriptor
    ): List<SelectionValuesContainer> {
        val typeValues = anEncontrercionType.allowedValues
        val possibleValuesLength = typeValues.size

        val results = ArrayList<SelectionValuesContainer>()
        for (i in 0 until numberOfSelectionsNeeded) {
            // Math.random is in [0,1), so the index stays below the size; with 3 allowed values a
            // draw of 0.7 gives 2.1, which truncates to index 2. An empty allowedValues list with
            // a positive count throws IndexOutOfBoundsException.
            val randomIndex = (Math.random() * possibleValuesLength).toInt()
            // Throws if the picked allowed value has a null value.
            val value = typeValues[randomIndex].value!!
            val selections = arrayOf(SelectionValue(value)).asList()
            val selectionValuesContainer = SelectionValuesContainer(selections)
            results.add(selectionValuesContainer)
        }

        return results
    }

    /**
     * Replaces one bet of an existing play with a freshly generated random one. It keeps that
     * bet's amountBet and its boolean options, unless an override map is given.
     */
    @JvmOverloads
    fun fillCombinacionAleatoria(
        betIndex: Int,
        jugadaToBeFilled: CombinacionJugadaDescriptor,
        boolTypesToOverride: HashMap<String, Boolean> = HashMap(),
        multiplier: Int? = null,
        trisMultiplier: Int? = null,
        selectedBasePrice: BasePrice? = null
    ) : CombinacionJugadaDescriptor {
        // When betIndex is out of range this falls back to 1, but the indexing below still throws
        // for that index.
        val betMultipliers = jugadaToBeFilled.bets.getOrNull(betIndex)?.amountBet ?: 1
        // A non-empty override wins entirely; an empty map means the existing bet's own boolean
        // values are reused.
        val boolTypesFinalToteoAleatoria = if(boolTypesToOverride.isNotEmpty()) {
            boolTypesToOverride
        } else {
            jugadaToBeFilled.bets.getOrNull(betIndex)?.obtainBoolenValuesAsMap(this) ?: HashMap()
        }

        // Always generated locally with dedicated=false, so randomInServer never leaves a
        // regenerated bet empty.
        val generatedByDescriptor = generateCombinacionAleatoria(
            1,
            jugadaToBeFilled.bets[betIndex].tipoJugada,
            boolTypesFinalToteoAleatoria,
            betMultipliers,
            false
        )
        val combinationGenerated = generatedByDescriptor.bets.first()
        // These values are copied onto the new bet only when they are given; otherwise the
        // generated bet keeps its own defaults.
        multiplier?.let {
            combinationGenerated.multiplier = it
        }
        trisMultiplier?.let {
            combinationGenerated.trisMultiplier = it
        }
        selectedBasePrice?.let {
            combinationGenerated.selectedBasePrice = it
        }

        jugadaToBeFilled.bets[betIndex] = combinationGenerated
        // Returns the one-bet play built by the generator, not jugadaToBeFilled, although the new
        // bet has also been written into jugadaToBeFilled.
        return generatedByDescriptor
    }

    /**
     * Overwrites the first value of the new bet's first Super14 container with the first value
     * from the first bet already built, so every bet of a toto play shares that value.
     */
    private fun replicateSuper14OfFirstBetInAllBets(
        tipoApuestaDescriptor: CombinacionApuestaDescriptor,
        bets: ArrayList<CombinacionApuestaDescriptor>
    ) {
        val helper = MatchesDescriptorHelper(this)
        val firstSuper14OfFirstBetFilled = helper.getSuper14Values(tipoApuestaDescriptor).first() as SelectionValuesContainer
        val firstSuper14OfOthers = helper.getSuper14Values(bets.first()) as List<SelectionValuesContainer>
        firstSuper14OfFirstBetFilled.selections.first().value =
            firstSuper14OfOthers.first().selections.first().value
    }

    /**
     * Builds a play with numBets random bets for the given bet kind. Each descriptor type has its
     * own way of filling the values. When both dedicated and randomInServer are true, value lists
     * are left empty.
     */
    @JvmOverloads
    fun generateCombinacionAleatoria(
        numBets: Int,
        tipoJugada: BetGenericDescriptor,
        boolTypes: Map<String, Boolean> = HashMap(),
        amountBet: Int = 1,
        dedicated: Boolean = false
    ): CombinacionJugadaDescriptor {
        var dynamicNumBets = numBets
        var dynamicAmountBet = amountBet
        val aleatoriaInServer = dedicated && randomInServer
        // For lottery plays generated on the server, the count moves into amountBet and only one
        // bet is built; numBets=5 yields one bet with amountBet 5.
        if (obtainDescriptorType() == DescriptorType.LOTTERY && aleatoriaInServer) dynamicAmountBet = numBets
        if (obtainDescriptorType() == DescriptorType.LOTTERY && aleatoriaInServer) dynamicNumBets = 1
        var combinacionJugadaDescriptor = CombinacionJugadaDescriptor(this)
        var betsDescriptors = ArrayList<CombinacionApuestaDescriptor>()
        for (i in 0..<dynamicNumBets) {
            // Re-read on each pass because mainType is a computed getter over `types`.
            val mainType = mainType
            val mainValuesNeeded = tipoJugada.getNumMainValuesNeeded(this)
            if (obtainDescriptorType() == DescriptorType.NUMBERS) {

                // Draws distinct integers between the main type's minValue and maxValue, with
                // mainValuesNeeded of them.
                val mainSelection= if (!aleatoriaInServer) AmountFormatter.randomUniqueIntegers(
                    mainValuesNeeded,
                    mainType.minValue,
                    mainType.maxValue
                ) else ArrayList<Int>()
                val descriptorInfo = DescriptorInfo(
                    mainType.typeId,
                    mainType.obtainPlayType(),
                    mainSelection.toMutableList() as MutableList<Any>
                )
                // NUMBERS bets are built without dynamicAmountBet; only the GUESS_DIGITS and
                // LOTTERY branches pass it in.
                val tipoApuestaDescriptor = CombinacionApuestaDescriptor(tipoJugada)
                tipoApuestaDescriptor.addOrReplaceCombinationApuesta(descriptorInfo)
                val extraType = numericExtraType
                val extraValuesNeeded =
                    tipoJugada.getNumExtrasNeeded(this)
                // The extra block is added only when a second numeric non-boolean type exists and
                // this bet kind needs at least one extra.
                if (extraType != null && extraValuesNeeded > 0) {
                    val extras= if (!aleatoriaInServer) AmountFormatter.randomUniqueIntegers(
                        extraValuesNeeded,
                        extraType.minValue,
                        extraType.maxValue
                    ) else ArrayList<Int>()
                    val descriptorInfoExtra = DescriptorInfo(
                        extraType.typeId,
                        extraType.obtainPlayType(),
                        extras.toMutableList() as MutableList<Any>
                    )
                    tipoApuestaDescriptor.addOrReplaceCombinationApuesta(descriptorInfoExtra)
                }
                // Boolean options are applied after the numeric values, using the given map.
                tipoApuestaDescriptor.addOrReplaceBooleanTypes(boolTypes, this)

                // In toto games every bet after the first takes the first bet's first extra
                // number, so all bets share it.
                if (BelreRexLookup.isTotoGame(juego) && i > 0 && !aleatoriaInServer) {
                    val AACC = betsDescriptors.first().getExtraNumbers(this).first()
                    tipoApuestaDescriptor.removeAllAndAddExtraNumber(AACC, this)
                }

                betsDescriptors.add(tipoApuestaDescriptor)
            } else if (obtainDescriptorType() == DescriptorType.MATCHES || obtainDescriptorType() == DescriptorType.SELECTION) {
                val tipoApuestaDescriptor = CombinacionApuestaDescriptor(tipoJugada)
                // Every non-optional type gets random values, including the first one, in the
                // amount the bet kind asks for.
                val notOptionalTypes = notOpcionalTypes
                for (type in notOptionalTypes) {
                    val numSelections =
                        tipoJugada.getNumValuesNededOfTypeId(type.typeId, this)
                    val selections= if (!aleatoriaInServer) generateRandomMatchesValues(numSelections, type) else ArrayList()
                    val selectionDescriptorInfo =
                        DescriptorInfo(
                            type.typeId,
                            type.obtainPlayType(),
                            selections.toMutableList() as MutableList<Any>
                        )
                    tipoApuestaDescriptor.addOrReplaceCombinationApuesta(selectionDescriptorInfo)
                }
                // Optional extras are types after the first that appear in the bet's first type
                // group. Each is filled only when its boolean is on, read from boolTypes or else
                // from the type's default.
                if (tipoJugada.extraValuesAreOptional(this) ) {
                    val filterOptionalBoolNumericFields =
                        types.drop(1).filter { type ->
                            tipoJugada.types.first().typeIds.map { it.typeId }
                                .contains(type.typeId)
                        }
                    for (type in filterOptionalBoolNumericFields) {
                        val booleanValue = boolTypes.get(type.typeId) ?: type.obtainDefaultValueAsBool()
                        if (booleanValue) {
                            val selections= if (!aleatoriaInServer) {
                                val numSelections =
                                    tipoJugada.obtainBetTypeIdById(type.typeId)!!.needed
                                generateRandomMatchesValues(numSelections, type)
                            } else ArrayList()
                            val selectionDescriptorInfo =
                                DescriptorInfo(
                                    type.typeId,
                                    type.obtainPlayType(),
                                    selections.toMutableList() as MutableList<Any>
                                )
                            tipoApuestaDescriptor.addOrReplaceCombinationApuesta(
                                selectionDescriptorInfo
                            )
                        }
                    }
                }
                // Runs before this bet is added, so betsDescriptors.first() is always the first
                // bet built.
                if (BelreRexLookup.isTotoGame(juego) && i > 0 && !aleatoriaInServer) {
                    replicateSuper14OfFirstBetInAllBets(tipoApuestaDescriptor, betsDescriptors)
                }

                betsDescriptors.add(tipoApuestaDescriptor)
            } else if (obtainDescriptorType() == DescriptorType.GUESS_DIGITS) {
                val tipoApuesta =
                        tipoJugada.obtainBetTypeIdById(mainType.typeId)
                // The pattern comes from the bet kind's entry for the main type; without one, five
                // digit slots are assumed.
                val patron = tipoApuesta?.pattern ?: "DDDDD"
                val editablePattern = patron.toCharArray()
                val numbersChosen= if (!aleatoriaInServer) {
                    // These games use a random generator specific to the bet type
                    val betChosenRandomly = if (((juego == "TEXAS_DAILY_4" && !tipoJugada.betId.contains("pair")) ||
                                juego == "TEXAS_PICK_3") ||
                        (juego == "MINNESOTA_PICK_3" && !tipoJugada.betId.contains("pair")) ||
                        (juego == "COLORADO_PICK_3" && !tipoJugada.betId.contains("pair"))
                    ) {
                        AmountFormatter.randomForBetType(
                            mainType.minValue,
                            mainType.maxValue,
                            tipoJugada.types.first().typeIds.first()
                        )
                    } else {
                        AmountFormatter.randomIntegers(
                            editablePattern.size,
                            mainType.minValue,
                            mainType.maxValue,
                            true
                        )
                    }
                    // Only 'D' or 'd' slots are replaced, by the digit at the same index, so other
                    // pattern characters are kept; pattern "DDD" with draws [4,0,7] becomes "407".
                    // Character.forDigit returns the null char for values outside 0..9.
                    editablePattern.indices.forEach {
                        if(Character.toUpperCase(editablePattern[it]) == 'D') {
                            editablePattern[it] = Character.forDigit(
                                betChosenRandomly[it],
                                10
                            ) // 'D' = digit
                        }
                    }
                    // The whole filled pattern is stored as a single string value.
                    listOf<Any>(String(editablePattern)).toMutableList()
                } else ArrayList<Any>()
                val descriptorInfo = DescriptorInfo(
                    mainType.typeId,
                    mainType.obtainPlayType(),
                        numbersChosen
                )
                val tipoApuestaDescriptor = CombinacionApuestaDescriptor(tipoJugada, ArrayList(), dynamicAmountBet)
                tipoApuestaDescriptor.addOrReplaceCombinationApuesta(descriptorInfo)

                // The extra type receives the value of the first boolTypes entry, so an empty map
                // throws NoSuchElementException here.
                if (BelreRexLookup.isDailyNumbersGame(juego)) {
                    val extraType = extraType
                    extraType?.let {
                        tipoApuestaDescriptor.addOrReplaceCombinationApuesta(
                            DescriptorInfo(
                                it.typeId,
                                it.obtainPlayType(),
                                mutableListOf(boolTypes.entries.first().value)
                            )
                        )
                    }
                }

                betsDescriptors.add(tipoApuestaDescriptor)
            } else if (obtainDescriptorType() == DescriptorType.LOTTERY) {
                // Only the server-side case is handled for lotteries: the bet carries an empty
                // main value plus an empty entry for each later type group of the simple bet.
                if (aleatoriaInServer) {
                    val descriptorInfo = DescriptorInfo(
                        mainType.typeId,
                        mainType.obtainPlayType(),
                        ArrayList()
                    )
                    val tipoApuestaDescriptor = CombinacionApuestaDescriptor(tipoJugada, ArrayList(), dynamicAmountBet)
                    tipoApuestaDescriptor.addOrReplaceCombinationApuesta(descriptorInfo)

                    tipoJugadaSencilla.types.drop(1).forEach { typeGeneric ->
                        val typeIds = getTypeById(typeGeneric.typeIds.first().typeId)
                        val extraValuesNeeded =
                            tipoJugada.getNumExtrasNeeded(this)
                        if (typeIds != null && extraValuesNeeded > 0) {

                            val typeIdDescriptorInfo = DescriptorInfo(
                                typeIds.typeId,
                                typeIds.obtainPlayType(),
                                ArrayList()
                            )
                            tipoApuestaDescriptor.addOrReplaceCombinationApuesta(typeIdDescriptorInfo)
                        }
                    }
                    betsDescriptors.add(tipoApuestaDescriptor)
                } else {
                    val msgError =
                        "No se sabe como generar aleatoria de $descriptorType en app"
                    TODO(msgError)
                }

            } else {
                val msgError =
                    "El descriptor type $descriptorType no esta implementado"
                TODO(msgError)
            }
        }

        // Marks the play as random after all bets have been built.
        combinacionJugadaDescriptor.bets = betsDescriptors
        combinacionJugadaDescriptor.aleatoria = true

        return combinacionJugadaDescriptor
    }

    /**
     * Linear scan that returns the first bet with a matching id, or null.
     */
    fun getBetGenericDescriptorById(betId: String): BetGenericDescriptor? {
        for (betGenericDescriptor in bets) {
            if (betGenericDescriptor.betId == betId) return betGenericDescriptor
        }
        return null
    }

    /**
     * Alphabetic indexing maps a 1-based index through ASCII: 1 gives "A" and 3 gives "C".
     * Otherwise the number itself is used.
     */
    fun getBetIndicator(index: Int): String {
        var betIndicator: String

        if (uiInfo != null && uiInfo!!.alphabeticIndexing) betIndicator = (index + 64).toChar().toString()
        else betIndicator = index.toString()
        return betIndicator
    }

    /**
     * The trailing period appears only in alphabetic mode; index 2 gives "B." or "2".
     */
    fun getBetIndicatorFormatted(index: Int) : String {
        var betIndicator: String

        if (uiInfo != null && uiInfo!!.alphabeticIndexing) betIndicator = getBetIndicator(index) + "."
        else betIndicator = index.toString()
        return betIndicator
    }

    /**
     * In alphabetic mode the letter is prefixed with the uppercased localized board label; numeric
     * mode returns the bare number.
     */
    fun getBetIndicatorFormattedForOutside(resources: Resources?, index: Int) : String {
        var betIndicator: String

        if (uiInfo != null && uiInfo!!.alphabeticIndexing) betIndicator = CydaBexApp.strings.withKey.games.play.manualScreen.boardPlay.uppercase() + " " + getBetIndicator(index)
        else betIndicator = index.toString()
        return betIndicator
    }

    val betsNotHidden: List<BetGenericDescriptor>
        get() {
            return bets.filter { !it.hidden }
        }

    /**
     * Compared case-insensitively; types with a null playType are excluded.
     */
    val boolTypesOnPlay: List<TypeGenericDescriptor>
        get() {
        return types.filter { type ->
            type.playType?.uppercase(Locale.getDefault()).equals("BOOLEAN")
        }
    }

    /**
     * The integrator string is uppercased and matched to an enum constant; an empty or unknown
     * value falls back to PRONOSTICOS instead of throwing.
     */
    val descriptorIntegrator: GenericBelreRexIntegrators
        get() {
        return try {
            GenericBelreRexIntegrators.valueOf(this.integrator.uppercase(Locale.getDefault()))
        } catch (e: Throwable) {
            GenericBelreRexIntegrators.PRONOSTICOS
        }
    }

    /**
     * Keeps result entries of type NUMBER, in any case, that are not the main type.
     */
    fun getExtraNumberTypesFromResult(resultInfo: List<DescriptorInfo>): List<DescriptorInfo> {
        return resultInfo.filter { descriptorInfo ->
            descriptorInfo.type.equals("NUMBER", ignoreCase = true) && descriptorInfo.typeId != mainType.typeId
        }
    }

    /**
     * Skips the first type and keeps BOOLEAN or SELECTION types, compared case-sensitively here,
     * that are listed in the bet's first type group.
     */
    fun getExtraSelectableTypes(tipoApuesta: BetGenericDescriptor): List<TypeGenericDescriptor> {
        return types.drop(1).filter { type ->
            (type.playType.equals("BOOLEAN") || type.playType.equals("SELECTION")) &&
            tipoApuesta.types.first().typeIds.map { it.typeId }.contains(type.typeId)
        }
    }

    /**
     * Every result entry except the one with the main type id.
     */
    fun getExtraTypesFromResult(resultInfo: List<DescriptorInfo>): List<DescriptorInfo> {
        return resultInfo.filter { descriptorInfo ->
            descriptorInfo.typeId != mainType.typeId
        }
    }

    /**
     * Throws NoSuchElementException if no type has type "selection", in any case.
     */
    val mainSelectionAllowedType: List<SelectionTypeDesciptor>
        get() = types.filter { type ->
            type.type.equals("selection", ignoreCase = true)
        }.first().allowedValues

    /**
     * NUMBERS descriptors take the first numeric non-boolean type, which may not be types[0];
     * every other descriptor uses types[0].
     */
    val mainType: TypeGenericDescriptor
        get() {
            return if (obtainDescriptorType() == DescriptorType.NUMBERS) {
                numericNotBoolPlayTypes.first()
            } else {
                types.first()
            }
        }

    /**
     * Returns the first result entry with the main type id, or null if none matches.
     */
    fun getMainTypeFromResult(resultInfo: List<DescriptorInfo>): DescriptorInfo? {
        return resultInfo.filter { descriptorInfo ->
            descriptorInfo.typeId == mainType.typeId

        }.firstOrNull()
    }

    val notOpcionalTypes: List<TypeGenericDescriptor>
        get() = types.filter { type ->
            !type.optional
        }

    /**
     * Rows needed to lay out values up to maxValue: max 49 in 10 columns gives ceil(4.9)=5. A zero
     * max or zero columns returns 0 instead of dividing.
     */
    fun getNumRows(numColumns: Int): Int {
        val maxValue = mainType.maxValue.toDouble()
        val columns = numColumns.toDouble()
        return if (maxValue != 0.0 && columns != 0.0) {
            ceil(maxValue / columns).toInt()
        } else {
            0
        }
    }

    val numberTypesOnPlay: List<TypeGenericDescriptor>
        get() {
            return types.filter { type ->
                type.playType?.uppercase(Locale.getDefault()).equals("NUMBER")
            }
        }

    /**
     * The second numeric non-boolean type, or null; for types [main NUMBER, BOOLEAN, extra NUMBER]
     * it returns the extra NUMBER.
     */
    val numericExtraType: TypeGenericDescriptor?
        get() {
            return if (numericNotBoolPlayTypes.size > 1) {
                numericNotBoolPlayTypes.get(1)
            } else {
                null
            }
        }

    val numericExtraTypes: List<TypeGenericDescriptor>
        get() {
        return numericNotBoolPlayTypes.filter { type ->
            type.typeId != mainType.typeId
        }
    }

    /**
     * A null playType counts as not boolean, so such NUMBER types are included.
     */
    val numericNotBoolPlayTypes: List<TypeGenericDescriptor>
        get() = types.filter { type ->
            type.type.uppercase(Locale.getDefault()) == "NUMBER" && !type.playType?.uppercase(Locale.getDefault()).equals("BOOLEAN")
        }

    /**
     * An index past the end is clamped to the last selection type: with 2 types, index 5 reads
     * index 1. Each value falls back from value to label to desc, and entries with all three null
     * are dropped.
     */
    fun getPossibleValuesToPlay(selectionIndex: Int): List<String> {
        val selectionTypes = types.filter { type ->
            "SELECTION".equals(type.playType, ignoreCase = true)
        }
        return if (selectionTypes.isNotEmpty()) {
            val selectionType = selectionTypes[(if(selectionTypes.size <= selectionIndex) {selectionTypes.size - 1} else {selectionIndex})]
            selectionType.allowedValues.map { it.value ?: it.label ?: it.desc }.filterNotNull()
        } else {
            ArrayList()
        }
    }

    /**
     * Returns an empty list when no selection type has this id.
     */
    fun getPossibleValuesToPlay(typeId: String): List<String> {
        val selectionTypes = types.filter { type ->
            "SELECTION".equals(type.playType, ignoreCase = true)
        }
        return if (selectionTypes.isNotEmpty()) {
            val selectionType = selectionTypes.filter { type ->
                typeId == type.typeId
            }.firstOrNull()

            selectionType?.allowedValues?.map { it.value ?: it.label ?: it.desc }?.filterNotNull() ?: ArrayList()
        } else {
            ArrayList()
        }
    }


    /**
     * Sums the extra price of the extra selectable types that are on by default; prices 1.0 (on)
     * and 0.5 (off) give 1.0.
     */
    fun getPrecioExtraSelectableTypesDefaultSelected(tipoApuesta: BetGenericDescriptor): Double {
        return getExtraSelectableTypes(tipoApuesta).fold(0.0) { acc, type ->
            acc + (if (type.obtainDefaultValueAsBool()) type.extraPrice else 0.0)
        }
    }

    fun getTypeById(typeId: String): TypeGenericDescriptor? {
        return types.filter { type ->
            type.typeId == typeId
        }.firstOrNull()
    }

    val typesWithExtraPrice: List<TypeGenericDescriptor>
        get() {
        return types.filter { it.extraPrice > 0 }
    }

    fun getUiInfoOfTypeById(typeId: String): UiInfoTypeGenericDescriptor? {
        return getTypeById(typeId)?.uiInfo
    }

    /**
     * True when at least one boolean type declares dependsOn equal to this type's id.
     */
    fun hasBooleanTypeDependant(type: TypeGenericDescriptor): Boolean {
        return typesDependantOf(type).isNotEmpty()
    }

    /**
     * Matching is case-sensitive, so "Numbers" maps to NULL.
     */
    fun obtainDescriptorType(): DescriptorType {
        return when (descriptorType) {
            "matches" -> DescriptorType.MATCHES
            "selection" -> DescriptorType.SELECTION
            "numbers" -> DescriptorType.NUMBERS
            "guess_digits" -> DescriptorType.GUESS_DIGITS
            "lottery" -> DescriptorType.LOTTERY
            else -> DescriptorType.NULL
        }
    }

    /**
     * The field order must match writeToParcel exactly. The `!!` reads require those values to
     * have been written as non-null.
     */
    override fun readFromParcel(parcelable: Parcel) {
        this.juego = this.readStringFromParcel(parcelable)
        this.name = this.readStringFromParcel(parcelable)
        this.juegoVersion = this.readIntegerFromParcel(parcelable)!!.toInt()
        this.androidMinVersion = this.readIntegerFromParcel(parcelable)!!.toInt()
        this.iosMinVersion = this.readIntegerFromParcel(parcelable)!!.toInt()
        this.integrator = this.readStringFromParcel(parcelable)
        this.hasJackpot = this.readBooleanFromParcel(parcelable)!!
        this.allowMultipleDates = this.readBooleanFromParcel(parcelable)!!
        this.allowAbono = this.readBooleanFromParcel(parcelable)!!
        this.allowAleatorio = this.readBooleanFromParcel(parcelable)!!
        this.drawsOnSameDay = this.readBooleanFromParcel(parcelable)!!
        this.allowShare = this.readBooleanFromParcel(parcelable)!!
        this.descriptorType = this.readStringFromParcel(parcelable)
        this.showOnlyOneDraw = this.readBooleanFromParcel(parcelable)!!
        this.randomInServer = this.readBooleanFromParcel(parcelable)!!
        this.checkPrizes = this.readBooleanFromParcel(parcelable)!!
        this.allowAlmanaque = this.readBooleanFromParcel(parcelable)!!
        this.raffleGame = this.readBooleanFromParcel(parcelable)!!
        this.includeBoardId = this.readBooleanFromParcel(parcelable)!!
        // Fresh lists are created so that the typed reads fill empty containers.
        this.types = ArrayList()
        parcelable.readTypedList(this.types, TypeGenericDescriptor.CREATOR)
        this.bets = ArrayList()
        parcelable.readTypedList(this.bets, BetGenericDescriptor.CREATOR)
        // Paired with writeObjectToParcel, which records whether uiInfo was present before writing
        // it.
        if (this.isObjectPresent(parcelable)) {
            this.uiInfo = UiInfoGenericDescriptor(parcelable)
        }
        // readList appends to the lists already held; on a new instance these are the empty
        // default lists.
        parcelable.readList(this.visibleOnStates, null)
        parcelable.readList(this.playableOnStates, null)
        this.playableOnGroups = this.readBooleanFromParcel(parcelable)
        this.allowOddBets = this.readBooleanFromParcel(parcelable)!!
        parcelable.readTypedList(this.abonoAllowedDays, AbonoAllowedDay.CREATOR)
        if (this.isObjectPresent(parcelable)) {
            this.abonoPredefined = AbonoPredefined(parcelable)
        }
    }

    fun typesDependantOf(type: TypeGenericDescriptor): List<TypeGenericDescriptor> {
        return boolTypesOnPlay.filter { t -> t.dependsOn == type.typeId }
    }

    /**
     * Returns the first message that applies, in this order: no draw selected, fewer rows than the
     * simple bet's minimum, then an odd row count when odd bets are not allowed. Null means the
     * play passes.
     */
    fun validateAndReturnErrorIfWrong(
        context: AbstractActivity,
        sorteosSelected: List<ProximoSorteo>,
        rowSelected: Int,
        jokerVerConfirmacionActivo: Boolean,
        quieroJokerActivo: Boolean,
        combinacionJugada: CombinacionJugadaDescriptor
    ): String? {
        return when {
            sorteosSelected.isEmpty() -> CydaBexApp.strings.withKey.games.play.warningSelectDate
            !validateNumApuestas(
                rowSelected,
                combinacionJugada
            ) -> {
                CydaBexApp.strings.withPlaceholders(
                        CydaBexApp.strings.withKey.games.play.warningMinBids,
                        Collections.singletonMap("n", sencillaMinBets.toString())
                    )
                }
            // The odd-count rule is read from the play's own descriptor; 3 rows with allowOddBets
            // false fails because 3 % 2 is 1.
            validateNumApuestasImpar(
                rowSelected,
                combinacionJugada
            ) ->
                CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.games.play.manualScreen.helpPairBetsNeeded,
                    mapOf(
                        "game" to StringUtils.capitalizeEachWord(
                            combinacionJugada.juego,
                            "_"
                        )
                    )
                )
            else -> null
        }
    }

    /**
     * Any field added here needs a matching read at the same position in readFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.writeStringToParcel(dest, this.juego)
        this.writeStringToParcel(dest, this.name)
        this.writeIntegerToParcel(dest, this.juegoVersion)
        this.writeIntegerToParcel(dest, this.androidMinVersion)
        this.writeIntegerToParcel(dest, this.iosMinVersion)
        this.writeStringToParcel(dest, this.integrator)
        this.writeBooleanToParcel(dest, this.hasJackpot)
        this.writeBooleanToParcel(dest, this.allowMultipleDates)
        this.writeBooleanToParcel(dest, this.allowAbono)
        this.writeBooleanToParcel(dest, this.allowAleatorio)
        this.writeBooleanToParcel(dest, this.drawsOnSameDay)
        this.writeBooleanToParcel(dest, this.allowShare)
        this.writeStringToParcel(dest, this.descriptorType)
        this.writeBooleanToParcel(dest, this.showOnlyOneDraw)
        this.writeBooleanToParcel(dest, this.randomInServer)
        this.writeBooleanToParcel(dest, this.checkPrizes)
        this.writeBooleanToParcel(dest, this.allowAlmanaque)
        this.writeBooleanToParcel(dest, this.raffleGame)
        this.writeBooleanToParcel(dest, this.includeBoardId)
        dest.writeTypedList(this.types)
        dest.writeTypedList(this.bets)
        // Writes a presence marker so that the nullable uiInfo can be skipped on read.
        this.writeObjectToParcel(dest, this.uiInfo, flags)
        dest.writeList(this.visibleOnStates)
        dest.writeList(this.playableOnStates)
        this.writeBooleanToParcel(dest, this.playableOnGroups)
        this.writeBooleanToParcel(dest, this.allowOddBets)
        dest.writeTypedList(this.abonoAllowedDays)
        this.writeObjectToParcel(dest, this.abonoPredefined, flags)
    }

    companion object CREATOR : Parcelable.Creator<GenericBelreRex> {
        override fun createFromParcel(parcel: Parcel): GenericBelreRex {
            return GenericBelreRex(parcel)
        }

        override fun newArray(size: Int): Array<GenericBelreRex?> {
            return arrayOfNulls(size)
        }
    }

    private fun validateNumApuestasImpar(rowSelected: Int, combinacionJugadaDescriptor: CombinacionJugadaDescriptor): Boolean {
        return !combinacionJugadaDescriptor.descriptor.allowOddBets && rowSelected % 2 != 0
    }

    /**
     * The first type after types[0], even for NUMBERS descriptors whose main type may be a later
     * entry.
     */
    val extraType: TypeGenericDescriptor?
        get() = extraTypes.firstOrNull()

    val extraTypes: List<TypeGenericDescriptor>
        get() = types.drop(1)

    val sencillaMaxBets: Int
        get() = tipoJugadaSencilla.getNumMaxBets(this)

    val sencillaMinBets: Int
        get() = tipoJugadaSencilla.getNumMinBets(this)

    /**
     * Throws NoSuchElementException when bets is empty.
     */
    val tipoJugadaSencilla: BetGenericDescriptor
        get() = bets.first()

    /**
     * Only the minimum of the simple bet is checked; the maximum is not enforced here.
     */
    fun validateNumApuestas(rowSelected: Int, combinacionJugadaDescriptor: CombinacionJugadaDescriptor?): Boolean {
        return rowSelected >= sencillaMinBets
    }

}
