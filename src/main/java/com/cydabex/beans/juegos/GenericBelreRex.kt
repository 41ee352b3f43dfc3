/*
 * Holds one game's configuration (value types, bet kinds, UI info and flags) and can write itself
 * to and read itself from an Android Parcel. writeToParcel and readFromParcel must keep exactly
 * the same field order, because the Parcel stores values by position, not by name. Derived getters
 * such as mainType, numRows and the sencilla values are recomputed from types and bets on every
 * call. The random generators use those getters to build CombinacionJugadaDescriptor objects whose
 * shape depends on descriptorType. obtainDescriptorType throws for an unsupported string, so
 * mainType, the getters built on it and the generators all need one of the four known descriptor
 * strings.
 */
package com.cydabex.beans.juegos

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable

import com.cydabex.R
import com.cydabex.beans.AbstractParcelable
import com.cydabex.beans.ProximoSorteo

import java.util.Arrays
import java.util.Locale

/**
 * The no-argument primary constructor leaves every field at its default; the other two
 * constructors delegate to it first and then overwrite fields.
 */
class GenericBelreRex() : AbstractParcelable() {
    var juego = ""
    var name = ""
    var types: MutableList<TypeGenericDescriptor> = mutableListOf()
    var bets: MutableList<BetGenericDescriptor> = mutableListOf()
    var descriptorType: String = ""
    var allowMultipleDates: Boolean = true
    var allowAbono: Boolean = true
    var allowAleatorio: Boolean = true
    /**
     * checkPrizes and allowAlmanaque are not constructor parameters, so they change only through
     * assignment or readFromParcel.
     */
    var checkPrizes: Boolean = true
    var allowAlmanaque = true
    /**
     * A fixed value, not written to the Parcel; numRows divides the main type's maxValue by it.
     */
    val numbersPerColumn = 10
    var juegoVersion = 0
    var hasJackpot = false
    /**
     * Null on a no-argument instance, and it stays null after a Parcel read when no object was
     * present, so readers such as getBetIndicator check it first.
     */
    var uiInfo: UiInfoGenericDescriptor? = null
    var drawsOnSameDay = false
    var allowShare = false
    var showOnlyOneDraw = false
    var randomInServer = false

    /**
     * JvmOverloads gives Java callers overloads that omit the trailing defaulted flags, in
     * parameter order.
     */
    @JvmOverloads
    constructor(
        juego: String,
        name: String,
        juegoVersion: Int,
        hasJackpot: Boolean,
        types: MutableList<TypeGenericDescriptor>,
        bets: MutableList<BetGenericDescriptor>,
        uiInfo: UiInfoGenericDescriptor,
        descriptorType: String,
        allowMultipleDates: Boolean = true,
        allowAbono: Boolean = true,
        allowAleatorio: Boolean = true,
        drawsOnSameDay: Boolean = false,
        allowShare: Boolean = false,
        showOnlyOneDraw: Boolean = false,
        randomInServer: Boolean = false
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
    }

    /**
     * Used by CREATOR; all state comes from readFromParcel, which must consume the fields in the
     * order writeToParcel wrote them.
     */
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    /**
     * Any new field must be added here and in readFromParcel at the same position; checkPrizes and
     * allowAlmanaque come last, after randomInServer.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, juego)
        writeStringToParcel(dest, name)
        writeIntegerToParcel(dest, juegoVersion)
        writeBooleanToParcel(dest, hasJackpot)
        writeBooleanToParcel(dest, allowMultipleDates)
        writeBooleanToParcel(dest, allowAbono)
        writeBooleanToParcel(dest, allowAleatorio)
        writeBooleanToParcel(dest, drawsOnSameDay)
        writeBooleanToParcel(dest, allowShare)
        writeStringToParcel(dest, descriptorType)
        writeBooleanToParcel(dest, showOnlyOneDraw)
        dest.writeTypedList(types)
        dest.writeTypedList(bets)
        // uiInfo may be null; readFromParcel pairs this with isObjectPresent before building a
        // UiInfoGenericDescriptor.
        writeObjectToParcel(dest, uiInfo, flags)
        writeBooleanToParcel(dest, randomInServer)
        writeBooleanToParcel(dest, checkPrizes)
        writeBooleanToParcel(dest, allowAlmanaque)
    }

    override fun readFromParcel(parcelable: Parcel) {
        juego = readStringFromParcel(parcelable)
        name = readStringFromParcel(parcelable)
        juegoVersion = readIntegerFromParcel(parcelable)
        hasJackpot = readBooleanFromParcel(parcelable)
        allowMultipleDates = readBooleanFromParcel(parcelable)
        allowAbono = readBooleanFromParcel(parcelable)
        allowAleatorio = readBooleanFromParcel(parcelable)
        drawsOnSameDay = readBooleanFromParcel(parcelable)
        allowShare = readBooleanFromParcel(parcelable)
        descriptorType = readStringFromParcel(parcelable)
        showOnlyOneDraw = readBooleanFromParcel(parcelable)
        // Fresh ArrayLists replace the existing types and bets rather than being appended to them.
        val typeList: MutableList<TypeGenericDescriptor> = ArrayList()
        parcelable.readTypedList(typeList, TypeGenericDescriptor.CREATOR)
        types = typeList
        val betList: MutableList<BetGenericDescriptor> = ArrayList()
        parcelable.readTypedList(betList, BetGenericDescriptor.CREATOR)
        bets = betList
        // When no uiInfo was written, the current value is kept, which is null for an instance
        // built by the Parcel constructor.
        if (isObjectPresent(parcelable)) {
            uiInfo = UiInfoGenericDescriptor(parcelable)
        }
        randomInServer = readBooleanFromParcel(parcelable)
        checkPrizes = readBooleanFromParcel(parcelable)
        allowAlmanaque = readBooleanFromParcel(parcelable)
    }

    /**
     * With alphabetic indexing, n maps to an uppercase letter: 64 + 1 is 'A', so n = 1 gives "A."
     * and n = 3 gives "C."; otherwise n = 3 gives "3".
     */
    fun getBetIndicator(n: Int): String {
        return if (uiInfo != null && uiInfo!!.alphabeticIndexing) (64 + n).toChar().toString() + "." else n.toString()
    }

    /**
     * Builds a new filtered list on each access; it is not a view of bets.
     */
    val betsNotHidden: List<BetGenericDescriptor>
        get() = bets.filterNot { it.hidden }

    fun getBetGenericDescriptorById(betId: String): BetGenericDescriptor? {
        return bets.find { bet -> bet.betId == betId }
    }

    val typesWithExtraPrice: List<TypeGenericDescriptor>
        get() = types.filter { t -> t.extraPrice > 0 }
    /**
     * The BOOLEAN match ignores case by uppercasing with the default locale; a type whose playType
     * is null is never included.
     */
    val boolTypesOnPlay: List<TypeGenericDescriptor>
        get() = types.filter { t -> t.playType != null && t.playType!!.uppercase(Locale.getDefault()) == "BOOLEAN" }
    /**
     * For NUMBERS the main type is the first numeric, non-boolean type; for every other descriptor
     * it is simply types.first(). Either way, an empty match throws NoSuchElementException.
     */
    val mainType: TypeGenericDescriptor
        get() = if (obtainDescriptorType() == DescriptorType.NUMBERS) {
            numericNotBoolPlayTypes.first()
        } else types.first()
    /**
     * Returns the second entry of types whatever its kind, or null when there are fewer than two.
     */
    val extraType: TypeGenericDescriptor?
        get() = types.drop(1).getOrNull(0)

    /**
     * Matching is exact and case-sensitive, so "Numbers" reaches the else branch and throws.
     */
    fun obtainDescriptorType(): DescriptorType {
        return when (descriptorType) {
            "numbers" -> DescriptorType.NUMBERS
            "lottery" -> DescriptorType.LOTTERY
            "guess_digits" -> DescriptorType.GUESS_DIGITS
            "matches" -> DescriptorType.MATCHES
            else -> throw RuntimeException("$descriptorType no es un tipo de descriptor soportado")
        }
    }

    fun getTypeById(typeId: String): TypeGenericDescriptor? {
        return types.find { t -> t.typeId == typeId }
    }

    fun getUiInfoOfTypeById(typeId: String): UiInfoTypeGenericDescriptor? {
        return getTypeById(typeId)?.uiInfo
    }

    /**
     * A type qualifies when its type is NUMBER, ignoring case, and its playType is null or
     * anything other than BOOLEAN.
     */
    val numericNotBoolPlayTypes: List<TypeGenericDescriptor>
        get() = types.filter { t -> t.type.uppercase(Locale.getDefault()) == "NUMBER" && (t.playType == null || t.playType!!.uppercase(Locale.getDefault()) != "BOOLEAN") }
    /**
     * Every numeric, non-boolean type except the one whose typeId equals mainType's; it reads
     * mainType, so it can throw the same way.
     */
    val numericExtraTypes: List<TypeGenericDescriptor>
        get() = numericNotBoolPlayTypes.filter { it.typeId != mainType.typeId }
    /**
     * Index 1 of numericNotBoolPlayTypes, or null when fewer than two such types exist; the
     * NUMBERS branch of generateCombinacionAleatoria uses it for the extra numbers.
     */
    val numericExtraType: TypeGenericDescriptor?
        get() = numericNotBoolPlayTypes.getOrNull(1)
    /**
     * Example: maxValue 49 with 10 per column gives ceil(4.9) = 5 rows; maxValue 0 returns 0
     * without dividing.
     */
    val numRows: Int
        get() {
            val max = mainType.maxValue.toDouble()
            val columns = numbersPerColumn.toDouble()
            return if (max != 0.0 && columns != 0.0) {
                kotlin.math.ceil(max / columns).toInt()
            } else 0
        }
    /**
     * The first bet is treated as the simple bet; an empty bets list throws here and in both
     * sencilla counts below.
     */
    val tipoJugadaSencilla: BetGenericDescriptor
        get() = bets.first()
    val sencillaMinBets: Int
        get() = tipoJugadaSencilla.getNumMinBets(this)
    val sencillaMaxBets: Int
        get() = tipoJugadaSencilla.getNumMaxBets(this)

    /**
     * Checks run in order: an empty draw list is reported before the bet count. A null result
     * means valid only when resources is non-null, because a null resources object also yields
     * null for an error.
     */
    fun validateAndReturnErrorIfWrong(
        resources: Resources?,
        sorteosSelected: List<ProximoSorteo?>,
        numApuestas: Int,
        vientoDraw: Boolean,
        vientoMensualizacion: Boolean,
        combinacionJugada: CombinacionJugadaDescriptor
    ): String? {
        return if (sorteosSelected.isEmpty()) {
            resources?.getString(R.string.jugar_error_nofecha)
        } else if (!validateNumApuestas(numApuestas, combinacionJugada)) {
            resources?.getString(R.string.jugar_error_numminapuestas, sencillaMinBets)
        } else {
            null
        }
    }

    /**
     * Example: with sencillaMinBets 2, numApuestas 1 gives false and 2 gives true.
     */
    fun validateNumApuestas(numApuestas: Int, jugada: CombinacionJugadaDescriptor?): Boolean {
        return numApuestas >= sencillaMinBets
    }

    /**
     * Regenerates one bet in place inside jugadaToBeFilled and returns the freshly generated
     * single-bet combination, not jugadaToBeFilled itself.
     */
    @JvmOverloads
    fun fillCombinacionAleatoria(
        positionToFill: Int,
        jugadaToBeFilled: CombinacionJugadaDescriptor,
        boolTypesToOverride: HashMap<String, Boolean?> = HashMap<String, Boolean?>()
    ): CombinacionJugadaDescriptor {
        // amountBet falls back to 1 when the position is missing, but the tipoJugada lookup below
        // indexes bets directly, so positionToFill must be a valid index.
        val amountBet = jugadaToBeFilled.bets.getOrNull(positionToFill)?.amountBet ?: 1
        // A non-empty override map wins completely; otherwise the existing bet's own boolean
        // values are kept, so the regenerated bet keeps the same options.
        val typesMapToFill = if (boolTypesToOverride.isEmpty()) {
            jugadaToBeFilled.bets.getOrNull(positionToFill)?.obtainBoolenValuesAsMap(this)
                ?: HashMap()
        } else {
            boolTypesToOverride
        }
        val jugadaRandom = generateCombinacionAleatoria(
            1,
            jugadaToBeFilled.bets[positionToFill].tipoJugada, typesMapToFill, amountBet, false
        )

        //Send only the first randomGeneratedApuesta because we want to generate and override only one
        jugadaToBeFilled.bets[positionToFill] =
            jugadaRandom.bets.first()
        return jugadaRandom
    }


    @JvmOverloads
    fun generateCombinacionAleatoria(
        numberOfApuestasToGenerate: Int,
        tipoJugada: BetGenericDescriptor,
        boolTypes: Map<String, Boolean?> = HashMap(),
        amountBet: Int = 1,
        skipRandomInServer: Boolean = false
    ): CombinacionJugadaDescriptor {
        // Server-side generation is honored only when this game has randomInServer set; otherwise
        // values are always generated locally.
        var skipRandomInServer = skipRandomInServer
        skipRandomInServer = skipRandomInServer && randomInServer
        var numberOfApuestasToGenerate = numberOfApuestasToGenerate
        // For LOTTERY with server generation, the requested count moves into the amount of a
        // single bet. For example, a request for 5 becomes one bet with amountBet 5.
        val lotteryAmountBet =
            if (obtainDescriptorType() == DescriptorType.LOTTERY && skipRandomInServer) {
                numberOfApuestasToGenerate
            } else amountBet
        val numberOfApuestasToGenerate1 =
            if (obtainDescriptorType() == DescriptorType.LOTTERY && skipRandomInServer) 1 else numberOfApuestasToGenerate
        numberOfApuestasToGenerate = numberOfApuestasToGenerate1
        val combinacion = CombinacionJugadaDescriptor(this)

        //Generar random
        val apuestas: MutableList<CombinacionApuestaDescriptor> = ArrayList()
        for (i in 0 until numberOfApuestasToGenerate) {
            val mainType = mainType
            var numbers: List<Int>
            var selection: List<SelectionValuesContainer?>
            // Looked up from tipoJugada on each pass; the NUMBERS and MATCHES branches use it as
            // the count of main values.
            val amountMainTypeNecesarios = tipoJugada.getNumMainValuesNeeded(this)
            if (obtainDescriptorType() == DescriptorType.NUMBERS) {
                // When the server will generate values, the descriptor is still added but holds an
                // empty list.
                numbers = if (skipRandomInServer) {
                    ArrayList()
                } else {
                    generateRandomNumbers(
                        amountMainTypeNecesarios,
                        mainType.minValue,
                        mainType.maxValue
                    )
                }
                val numberDescriptor = DescriptorInfo(
                    mainType.typeId, mainType.obtainPlayType(),
                    numbers.toMutableList() as List<Any>
                )
                val singleCombination = CombinacionApuestaDescriptor(tipoJugada)
                singleCombination.addOrReplaceCombinationApuesta(numberDescriptor)
                val extraType = numericExtraType
                val extraTypeAmountNecesarios = tipoJugada.getNumExtrasNeeded(this)
                // Extra numbers are added only when a second numeric type exists and the bet kind
                // asks for at least one extra.
                if (extraType != null && extraTypeAmountNecesarios > 0) {
                    numbers = if (skipRandomInServer) {
                        ArrayList()
                    } else {
                        generateRandomNumbers(
                            extraTypeAmountNecesarios,
                            extraType.minValue,
                            extraType.maxValue
                        )
                    }
                    val typeExtraDescriptor = DescriptorInfo(
                        extraType.typeId, extraType.obtainPlayType(),
                        numbers.toMutableList() as List<Any>
                    )
                    singleCombination.addOrReplaceCombinationApuesta(typeExtraDescriptor)
                }
                // Boolean options from boolTypes are attached after the numeric values.
                singleCombination.addOrReplaceBooleanTypes(boolTypes, this)
                apuestas.add(singleCombination)
            } else if (obtainDescriptorType() == DescriptorType.MATCHES) {
                selection = if (skipRandomInServer) {
                    ArrayList()
                } else {
                    generateRandomMatchesValues(amountMainTypeNecesarios, mainType)
                }
                val numberDescriptor = DescriptorInfo(
                    mainType.typeId, mainType.obtainPlayType(),
                    selection.toMutableList() as List<Any>
                )
                val singleCombination = CombinacionApuestaDescriptor(tipoJugada)
                singleCombination.addOrReplaceCombinationApuesta(numberDescriptor)
                // Candidate extra types are the entries after the first one whose typeId is listed
                // in the first type group of tipoJugada.
                if (tipoJugada.extraValuesAreOptional(this)) {
                    val additionalTypesWithoutMain =
                        types.drop(1).filter { t: TypeGenericDescriptor ->
                            tipoJugada.types.first().typeIds.map { it.typeId }
                                .contains(t.typeId)
                        }
                    for (t in additionalTypesWithoutMain) {
                        // An explicit entry in boolTypes wins; otherwise the type's default
                        // decides whether it gets values.
                        val isValueActivated = boolTypes[t.typeId] ?: t.obtainDefaultValueAsBool()
                        if (isValueActivated) {
                            selection = if (skipRandomInServer) {
                                ArrayList()
                            } else {
                                // The non-null assertion requires tipoJugada to have a bet-type
                                // entry for every activated extra type.
                                val betTypeId = tipoJugada.obtainBetTypeIdById(t.typeId)!!
                                generateRandomMatchesValues(betTypeId.needed, t)
                            }
                            val typeExtraDescriptor = DescriptorInfo(
                                t.typeId, t.obtainPlayType(),
                                selection.toMutableList() as List<Any>
                            )
                            singleCombination.addOrReplaceCombinationApuesta(typeExtraDescriptor)
                        }
                    }
                }
                apuestas.add(singleCombination)
            } else if (obtainDescriptorType() == DescriptorType.GUESS_DIGITS) {
                // Without a pattern for the main type, five digit positions are assumed.
                val betTypeId = tipoJugada.obtainBetTypeIdById(mainType.typeId)
                val pattern = betTypeId?.pattern ?: "DDDDD"
                val chars = pattern.toCharArray()
                val digits: List<String> = if (skipRandomInServer) {
                    ArrayList()
                } else {
                    // One value is drawn per pattern character with repetitions allowed, but only
                    // positions holding 'D' (in either case) are replaced. For example, pattern
                    // "DD-D" draws four values and fills positions 0, 1 and 3. Character.forDigit
                    // yields a digit only for values 0 to 9, so mainType's range must lie within
                    // that.
                    numbers = generateRandomNumbers(
                        chars.size, mainType.minValue,
                        mainType.maxValue, true
                    )
                    for (i in chars.indices) {
                        if (chars[i].uppercaseChar() == 'D') {
                            chars[i] = Character.forDigit(numbers[i], 10)
                        }
                    }
                    listOf(String(chars)).toMutableList()
                }
                val numberDescriptor = DescriptorInfo(
                    mainType.typeId, mainType.obtainPlayType(),
                    digits as List<Any>
                )
                // Unlike the NUMBERS and MATCHES branches, this bet receives amountBet explicitly.
                val singleCombination = CombinacionApuestaDescriptor(tipoJugada, ArrayList(), amountBet)
                singleCombination.addOrReplaceCombinationApuesta(numberDescriptor)
                apuestas.add(singleCombination)
            } else if (obtainDescriptorType() == DescriptorType.LOTTERY) {
                if (skipRandomInServer) {
                    // Values are left empty to be generated on the server
                    val numberDescriptor =
                        DescriptorInfo(mainType.typeId, mainType.obtainPlayType(), ArrayList())
                    val singleCombination =
                        CombinacionApuestaDescriptor(tipoJugada, ArrayList(), lotteryAmountBet)
                    singleCombination.addOrReplaceCombinationApuesta(numberDescriptor)
                    // Extra slots follow the simple bet's type groups after the first, while the
                    // needed count comes from tipoJugada.
                    for (t in tipoJugadaSencilla.types.drop(1)) {
                        val extraType = getTypeById(t.typeIds.first().typeId)
                        val extraTypeAmountNecesarios = tipoJugada.getNumExtrasNeeded(this)
                        if (extraType != null && extraTypeAmountNecesarios > 0) {
                            val typeExtraDescriptor =
                                DescriptorInfo(
                                    extraType.typeId, extraType.obtainPlayType(),
                                    ArrayList()
                                )
                            singleCombination.addOrReplaceCombinationApuesta(typeExtraDescriptor)
                        }
                    }
                    apuestas.add(singleCombination)
                } else {
                    TODO("No se sabe como generar aleatoria de $descriptorType en app")
                }
            } else {
                TODO("El descriptor type $descriptorType no esta implementado")
            }
        }
        // The generated bets replace any in the new combination, and the aleatoria flag marks it
        // as random.
        combinacion.bets = apuestas
        combinacion.aleatoria = true
        return combinacion
    }

    //Picks `amount` random values among the allowed values of the given selection type
    private fun generateRandomMatchesValues(
        amount: Int,
        sel: TypeGenericDescriptor
    ): List<SelectionValuesContainer?> {
        val values: MutableList<SelectionValuesContainer> = ArrayList()
        val selections = sel.allowedValues
        val totalSelections = selections.size
        // Each pass wraps one chosen value in its own SelectionValuesContainer, so the result has
        // exactly amount entries.
        for (i in 0 until amount) {
            // Picks an index in 0 until totalSelections. This needs sel to have a non-empty
            // allowedValues, or the index throws. The same value may
            // be picked more than once.
            val number = (Math.random() * totalSelections).toInt()
            val selectionValue = selections[number].value!!
            val matchResult = Arrays.asList(SelectionValue(selectionValue))
            values.add(SelectionValuesContainer(matchResult))
        }
        return values
    }

    /**
     * Example: min 1 and max 49 gives Math.random() * 49, which truncates to 0 to 48, plus 1, so 1
     * to 49 inclusive.
     */
    protected fun generateRandomNumbers(
        amount: Int,
        min: Int,
        max: Int,
        repetitionsAllowed: Boolean = false
    ): List<Int> {
        val values: MutableList<Int> = ArrayList()
        // Without repetitions, the loop ends only once amount distinct values are found, so max -
        // min + 1 must be at least amount.
        while (values.size < amount) {
            val number = (Math.random() * (max - min + 1)).toInt() + min
            if (repetitionsAllowed) {
                values.add(number)
            } else {
                if (!values.contains(number)) {
                    values.add(number)
                }
            }
        }
        return values
    }

    fun hasBooleanTypeDependant(type: TypeGenericDescriptor): Boolean {
        return typesDependantOf(type).isNotEmpty()
    }

    /**
     * A boolean play type depends on the given type when its dependsOn equals that type's typeId.
     */
    fun typesDependantOf(type: TypeGenericDescriptor): List<TypeGenericDescriptor> {
        return boolTypesOnPlay.filter { t: TypeGenericDescriptor -> t.dependsOn == type.typeId }
    }

    /**
     * Uses the first type whose kind is "selection", ignoring case; it throws
     * NoSuchElementException when there is none.
     */
    val mainSelectionAllowedType: List<SelectionTypeDesciptor>
        get() = types.filter { t: TypeGenericDescriptor ->
            t.type.equals(
                "selection",
                ignoreCase = true
            )
        }.first().allowedValues

    /**
     * Reading mainType inside the lambda recomputes it for every element checked.
     */
    fun getMainTypeFromResult(resultInfo: List<DescriptorInfo>): DescriptorInfo? {
        return resultInfo.find { r -> r.typeId == mainType.typeId }
    }

    fun getExtraNumberTypesFromResult(resultInfo: List<DescriptorInfo>): List<DescriptorInfo> {
        // Keeps NUMBER results other than the main one, ignoring case in the type check.
        return resultInfo.filter { r -> r.type.equals("NUMBER", ignoreCase = true) && r.typeId != mainType.typeId }
    }

    fun getExtraTypesFromResult(resultInfo: List<DescriptorInfo>): List<DescriptorInfo> {
        // Keeps every non-main result regardless of its type.
        return resultInfo.filter { r -> r.typeId != mainType.typeId }
    }

    /**
     * Equality uses only juego, juegoVersion and descriptorType, so games with different bets or
     * flags but the same three values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenericBelreRex) return false
        if (juego != other.juego) return false
        if (juegoVersion != other.juegoVersion) return false
        return descriptorType == other.descriptorType
    }

    /**
     * Hashes the same three fields as equals, so equal objects get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = juego.hashCode()
        result = 31 * result + juegoVersion
        result = 31 * result + descriptorType.hashCode()
        return result
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<GenericBelreRex> {
        override fun createFromParcel(parcel: Parcel): GenericBelreRex {
            return GenericBelreRex(parcel)
        }

        /**
         * Returns an array of nulls sized for the framework to fill.
         */
        override fun newArray(size: Int): Array<GenericBelreRex?> {
            return arrayOfNulls(size)
        }
    }
}
