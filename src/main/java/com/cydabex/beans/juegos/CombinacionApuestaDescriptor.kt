/*
 * Holds one bet combination being built: the chosen bet descriptor, its id, a stake amount and a
 * list of DescriptorInfo entries keyed by type id. Depending on the DescriptorType reported by the
 * belreRex argument, an entry's value list holds Ints, Booleans, SelectionValuesContainer cells or
 * a pattern string. Most methods take a belreRex, which supplies the main and extra type ids used
 * to pick entries, and the class keeps no reference to it. tipoJugada must be set before init, the
 * counting methods or any validation run, because each of them reads it. The object round-trips
 * through a Parcel with a fixed field order.
 */
package com.cydabex.beans.juegos

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.cydabex.beans.AbstractParcelable
import com.cydabex.beans.Numero
import com.cydabex.utils.annotations.Bindable

class CombinacionApuestaDescriptor : AbstractParcelable {

    /**
     * Copied from tipoJugada.getBetId() by the tipoJugada constructor and by init; the no-arg
     * constructor leaves it empty until then.
     */
    var betId: String = ""

    /**
     * One entry per type id is expected: the add and replace helpers look up by typeId first and
     * only append when no entry matches, and lookups return the first match.
     */
    var types: MutableList<DescriptorInfo> = mutableListOf()

    /**
     * Stake count; it defaults to 1 and, for LOTTERY, isValid only checks that it is above 0.
     */
    var amountBet: Int = 1

    /**
     * lateinit: reading it before a constructor, changeTipoJugadaAndInit or a parcel carrying it
     * has set it throws UninitializedPropertyAccessException.
     */
    @Bindable
    lateinit var tipoJugada: BetGenericDescriptor

    constructor() : super() {
    }

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    /**
     * The given list is stored as is, not copied, so later edits through this object show up in
     * the caller's list.
     */
    constructor(tipoJugada: BetGenericDescriptor, types: MutableList<DescriptorInfo> = mutableListOf(), amountBet: Int = 1) : this() {
        this.tipoJugada = tipoJugada
        this.betId = tipoJugada.getBetId()
        this.amountBet = amountBet
        this.types = types
    }

    /**
     * Starts with an empty types list, then lets init seed the default entries for the descriptor
     * type.
     */
    constructor(belreRex: GenericBelreRex, tipoJugada: BetGenericDescriptor, amountBet: Int = 1) : this(tipoJugada, mutableListOf(), amountBet) {
        init(belreRex)
    }


    /**
     * The Numbers variants cast every stored value to Int, matching entries filled by
     * addMainNumber, while the Values variants return the raw list. Each returns an empty list
     * when the type has no entry, and the extra getters also when belreRex has no extra type.
     */
    fun getMainNumbers(belreRex: GenericBelreRex): MutableList<Numero> = obtainCombinacionApuestaValuesAsNumbers(obtainCombinacionApuestaTypeById(belreRex.getMainType().getTypeId()))
    fun getMainValues(belreRex: GenericBelreRex): MutableList<Any> = obtainCombinacionApuestaTypeById(belreRex.getMainType().getTypeId())?.value ?: mutableListOf()
    fun getExtraValues(belreRex: GenericBelreRex): MutableList<Any> = obtainCombinacionApuestaTypeById(belreRex.getExtraType()?.getTypeId())?.value ?: mutableListOf()
    fun getExtraNumbers(belreRex: GenericBelreRex): MutableList<Numero> = obtainCombinacionApuestaValuesAsNumbers(obtainCombinacionApuestaTypeById(belreRex.getNumericExtraType()?.getTypeId()))

    /**
     * find is inline, so a null id returns null from this whole function before any entry is
     * compared.
     */
    fun obtainCombinacionApuestaTypeById(id: String?): DescriptorInfo? = types.find { it.typeId == (id ?: return null) }
    private fun obtainCombinacionApuestaValuesAsNumbers(descriptorInfo: DescriptorInfo?): MutableList<Numero> {
        return (descriptorInfo?.value ?: return mutableListOf())
                .map { (it as Int) }
                .map { Numero(it.toString()) }.toMutableList()
    }

    /**
     * The else pairs with the inner if. A valid combination returns the product of selection
     * counts only when multBet is 0 and the descriptor is MATCHES. Any other valid one returns
     * tipoJugada.multBet, and an invalid one returns 0.
     */
    fun getMainNumApuestas(belreRex: GenericBelreRex): Int {
        if (isValid(belreRex))
            if (tipoJugada.multBet == 0 && belreRex.obtainDescriptorType() == DescriptorType.MATCHES) {
                return calculateSelectionMultiBet(belreRex, false)
            }
        else {
            return tipoJugada.multBet
        }
        return 0

    }

    /**
     * Same rule as getMainNumApuestas for the extra cells, but the extras must also be complete
     * per hasAllExtraValues, else the result is 0.
     */
    fun getExtraNumApuestas(belreRex: GenericBelreRex): Int {
        if (isValid(belreRex))
            if (hasAllExtraValues(belreRex, tipoJugada)){
                if (tipoJugada.multBet == 0 && belreRex.obtainDescriptorType() == DescriptorType.MATCHES) {
                    return calculateSelectionMultiBet(belreRex, true)
                } else {
                    return tipoJugada.multBet
                }
            }
        return 0

    }


    /**
     * Multiplies the selection counts of each cell, treating empty cells as 1. Example: cells with
     * 1, 2, 0 and 3 selections give 1*1*2*1*3 = 6, and no cells gives 1. Every value must be a
     * SelectionValuesContainer or the cast throws.
     */
    fun calculateSelectionMultiBet(belreRex: GenericBelreRex, extra: Boolean): Int {
        val mainOrExtraValues = if(extra) getExtraValues(belreRex) else getMainValues(belreRex)
        return mainOrExtraValues
                .fold(1, { total, next -> (next as SelectionValuesContainer).selections.size.let { if(it > 0) total * it else total * 1} })

    }

    /**
     * A cell with exactly two selections counts as a pair, and a maxPairs of 0 or less disables
     * the limit. The tipoJugada parameter shadows the property, so the check runs against
     * whichever descriptor is passed in.
     */
    fun isDoblesValid(belreRex: GenericBelreRex, tipoJugada: BetGenericDescriptor, extra: Boolean): Boolean {
        val numPares = if (extra)
            getExtraValues(belreRex)!!
                    .map { it as SelectionValuesContainer }
                    .count { it.selections.size == 2 }
        else
            getMainValues(belreRex)!!
                    .map { (it as SelectionValuesContainer) }
                    .count { it.selections.size == 2 }

        // The bet-type descriptor is looked up by the main or extra type id. The !! throws
        // NullPointerException when extra is requested and belreRex has no extra type, or when no
        // bet-type descriptor matches.
        val betTypeIdGenericDescriptor = if (extra) tipoJugada!!.obtainBetTypeIdById(belreRex.getExtraType()!!.getTypeId()) else tipoJugada!!.obtainBetTypeIdById(belreRex.getMainType().getTypeId())
        if (betTypeIdGenericDescriptor!!.maxPairs > 0 && numPares > betTypeIdGenericDescriptor!!.maxPairs) {
            Log.i("Multiplicador", "Se ha excedido el número de dobles. El máximo es " + betTypeIdGenericDescriptor!!.maxPairs + " y se tiene " + numPares)
            return false
        }
        return true
    }

    /**
     * Same as isDoblesValid, but it counts cells with exactly three selections and checks them
     * against maxTriples.
     */
    fun isTriplesValid(belreRex: GenericBelreRex, tipoJugada: BetGenericDescriptor, extra: Boolean): Boolean {
        val numTriples = if (extra)
            getExtraValues(belreRex)!!
                    .map { ( it as SelectionValuesContainer) }
                    .count {it.selections.size == 3 }
        else
            getMainValues(belreRex)!!
                    .map { ( it as SelectionValuesContainer) }
                    .count { it.selections.size == 3 }

        val betTypeIdGenericDescriptor = if (extra) tipoJugada!!.obtainBetTypeIdById(belreRex.getExtraType()!!.getTypeId()) else tipoJugada!!.obtainBetTypeIdById(belreRex.getMainType().getTypeId())
        if (betTypeIdGenericDescriptor!!.maxTriples > 0 && numTriples > betTypeIdGenericDescriptor!!.maxTriples) {
            Log.i("Multiplicador", "Se ha excedido el número de triples. El máximo es " + betTypeIdGenericDescriptor!!.maxTriples + " y se tiene " + numTriples)
            return false
        }
        return true
    }

    /**
     * Runs three checks in order, and the first that fails logs and returns false: the multiplier
     * cap, then the pair cap, then the triple cap.
     */
    fun isMultiplicadorValid(belreRex: GenericBelreRex, tipoJugada: BetGenericDescriptor, extra: Boolean): Boolean {
        val multiplicador = calculateSelectionMultiBet(belreRex, extra)
        val numPares = if (extra)
            getExtraValues(belreRex)
                    .map { (it as SelectionValuesContainer) }
                    .count {  it.selections.size == 2 }
        else
            getMainValues(belreRex)
                    .map { (it as SelectionValuesContainer) }
                    .count {  it.selections.size == 2 }
        val numTriples = if (extra)
            getExtraValues(belreRex)
                    .map { (it as SelectionValuesContainer) }
                    .count {  it.selections.size == 3 }
        else
            getMainValues(belreRex)
                    .map { (it as SelectionValuesContainer) }
                    .count {  it.selections.size == 3 }

        val betTypeIdGenericDescriptor = if (extra) tipoJugada!!.obtainBetTypeIdById(belreRex.getExtraType()!!.getTypeId()) else tipoJugada!!.obtainBetTypeIdById(belreRex.getMainType().getTypeId())
        // The bet type's own multBetMax wins when positive; otherwise the bet-wide
        // tipoJugada.multBetMax applies. Example: 0 at bet-type level and 16 on tipoJugada, with
        // selections 2*3*3 = 18, fails.
        val multBetMax = if (betTypeIdGenericDescriptor!!.multBetMax > 0) betTypeIdGenericDescriptor!!.multBetMax else tipoJugada!!.multBetMax
        if (multiplicador > multBetMax) {
            Log.i("Multiplicador", "Se ha excedido el multiplicador maximo. Se tenia $multiplicador y el maximo es $multBetMax")
            return false
        }
        // Pairs are capped by maxPairs plus maxTriples here, so with maxPairs 2 and maxTriples 1
        // up to 3 pairs pass; a sum of 0 disables the cap.
        if (betTypeIdGenericDescriptor!!.maxPairs + betTypeIdGenericDescriptor!!.maxTriples > 0 && numPares > betTypeIdGenericDescriptor!!.maxPairs + betTypeIdGenericDescriptor!!.maxTriples) {
            Log.i("Multiplicador", "Se ha excedido el número de dobles. El máximo es " + (betTypeIdGenericDescriptor!!.maxPairs + betTypeIdGenericDescriptor!!.maxTriples) + " y se tiene " + numPares)
            return false
        }

        if (betTypeIdGenericDescriptor!!.maxTriples > 0 && numTriples > betTypeIdGenericDescriptor!!.maxTriples) {
            Log.i("Multiplicador", "Se ha excedido el número de triples. El máximo es " + betTypeIdGenericDescriptor!!.maxTriples + " y se tiene " + numTriples)
            return false
        }
        return true
    }

    fun hasAllExtraValues(belreRex: GenericBelreRex, tipoJugada: BetGenericDescriptor): Boolean {
        val numExtrasOk = when(belreRex.obtainDescriptorType()) {
            DescriptorType.NUMBERS -> getExtraNumbers(belreRex).size
            DescriptorType.MATCHES -> getExtraValues(belreRex)
                    .map { it as SelectionValuesContainer }
                    .count {it.selections.isNotEmpty() }
            DescriptorType.GUESS_DIGITS -> getExtraValues(belreRex)
                    .map { it as String }
                    .firstOrNull()?.length ?: 0
            DescriptorType.LOTTERY -> return false
            else -> TODO("no implementado aun")
        }
        // Requires a non-zero count, so a bet needing 0 extras never reports complete extras and
        // getExtraNumApuestas returns 0 for it.
        return numExtrasOk == tipoJugada.getNumExtrasNeeded(belreRex) && numExtrasOk > 0
    }

    fun isValid(belreRex: GenericBelreRex): Boolean {
        when(belreRex.obtainDescriptorType()) {
            DescriptorType.NUMBERS -> {
                // NUMBERS requires exact counts, so both too few and too many numbers fail.
                val mainOk = getMainNumbers(belreRex).size == tipoJugada.getNumMainValuesNeeded(belreRex)
                val extraOk = getExtraNumbers(belreRex).size == tipoJugada.getNumExtrasNeeded(belreRex)
                return mainOk && extraOk
            }
            DescriptorType.MATCHES -> {
                // MATCHES validity is delegated to a CombinacionJugadaStatusDescriptor built over
                // this combination and belreRex.
                val statusDescriptor: CombinacionJugadaStatusDescriptor = CombinacionJugadaStatusDescriptor(this, belreRex)

                return statusDescriptor.isOk()
            }
            DescriptorType.GUESS_DIGITS -> {
                val values = getMainValues(belreRex)
                // Only the digit characters of the first string count, so the pattern seeded by
                // init passes only once enough digits are present; for example "12ab" counts 2,
                // and no value counts 0.
                val length = values
                        .map { (it as String) }
                        .firstOrNull()?.filter { it.isDigit() }?.length ?: 0
                return length == tipoJugada.getNumMainValuesNeeded(belreRex)
            }
            DescriptorType.LOTTERY -> {
                return amountBet > 0
            }
            else -> TODO("no implementado aun")
        }
    }

    /**
     * Appends the number as an Int to the main entry, creating the entry with the main type's play
     * type the first time. getNumero() must parse as an Int, and a number already present is
     * appended again.
     */
    fun addMainNumber(numero: Numero, belreRex: GenericBelreRex) {
        val typeId = belreRex.getMainType().getTypeId()
        val playType = belreRex.getMainType().obtainPlayType()
        val mainInteger = numero.getNumero().toInt()
        val descriptorInfo = obtainCombinacionApuestaTypeById(typeId)
        if (descriptorInfo == null) {
            types.add(DescriptorInfo(typeId, playType, mutableListOf<Any>(mainInteger)))
        } else {
            descriptorInfo.value.add(numero.getNumero().toInt())
        }
    }

    /**
     * On a MutableList<Any> an Int argument selects remove(element), not removeAt, so only the
     * first equal value goes. A missing main entry leaves everything unchanged.
     */
    fun removeMainNumber(numero: Numero, belreRex: GenericBelreRex) {
        val typeId = belreRex.getMainType().getTypeId()
        val mainInteger = numero.getNumero().toInt()
        val descriptorInfo = obtainCombinacionApuestaTypeById(typeId)
        if (descriptorInfo != null) {
            descriptorInfo.value.remove(mainInteger)
        }
    }

    /**
     * An existing entry keeps its own playType and receives the new value list by reference;
     * otherwise the passed instance itself is stored.
     */
    fun addOrReplaceCombinationApuesta(combinacion: DescriptorInfo) {
        val descriptorInfo = obtainCombinacionApuestaTypeById(combinacion.typeId)
        if (descriptorInfo != null) {
            descriptorInfo.value = combinacion.value
        } else {
            types.add(combinacion)
        }
    }

    /**
     * Each Boolean is stored as a one-element list, and a type id unknown to genericDescriptor
     * gets an empty play type.
     */
    fun addOrReplaceBooleanTypes(boolTypes: Map<String, Boolean>, genericDescriptor: GenericBelreRex) {
        boolTypes.entries.forEach {
            val combinacionApuesta = obtainCombinacionApuestaTypeById(it.key)
            val typeById = genericDescriptor.getTypeById(it.key)
            val playType = typeById?.obtainPlayType() ?: ""
            if (combinacionApuesta != null) {
                combinacionApuesta.value = listOf<Any>(it.value).toMutableList()
            } else {
                types.add(DescriptorInfo(it.key, playType, mutableListOf()).apply {
                    this.value = listOf<Any>(it.value).toMutableList()
                })
            }
        }
    }

    /**
     * Has one key per boolean type in play: the stored value when an entry exists, else the type's
     * default.
     */
    fun obtainBoolenValuesAsMap(genericDescriptor: GenericBelreRex): HashMap<String, Boolean> {
        val groupByBooleanTypeId = hashMapOf<String, Boolean>()
        genericDescriptor.getBoolTypesOnPlay().forEach {
            val combinacionApuesta = obtainCombinacionApuestaTypeById(it.typeId)
            val value = combinacionApuesta?.obtainValueAsBool() ?: it.obtainDefaultValueAsBool()
            groupByBooleanTypeId[it.typeId] = value
        }
        return groupByBooleanTypeId
    }

    /**
     * Drops every entry, including user selections, then reseeds defaults through init.
     */
    fun clear(belreRex: GenericBelreRex) {
        types = mutableListOf()
        init(belreRex)
    }

    /**
     * Entries that init does not reseed stay in types, so values for type ids the new descriptor
     * ignores remain.
     */
    fun changeTipoJugadaAndInit(belreRex: GenericBelreRex, newTipoJugada: BetGenericDescriptor) {
        this.tipoJugada = newTipoJugada
        init(belreRex)
    }

    /**
     * Re-syncs betId and seeds entries by descriptor type; reseeded entries lose their current
     * values through addOrReplaceCombinationApuesta. NUMBERS without optional extras and LOTTERY
     * get no entries here.
     */
    fun init(belreRex: GenericBelreRex) {
        betId = tipoJugada.getBetId()
        if (belreRex.obtainDescriptorType() == DescriptorType.NUMBERS
                && tipoJugada!!.extraValuesAreOptional(belreRex)) {
            //En el caso de bolo extra cada tipo de bolo extra de la jugada toma su valor por defecto
            belreRex.types.drop(1)
                    .filter { tipoJugada.types.first().typeIds.map { it.typeId }.contains(it.typeId) }
                    .forEach {
                        val typeId = it.typeId
                        val defaultValue = it.obtainDefaultValueAsBool()
                        addOrReplaceBooleanTypes(mapOf(typeId to defaultValue), belreRex)
                    }
        } else if (belreRex.obtainDescriptorType() == DescriptorType.MATCHES) {
            val mainValues = mutableListOf<Any>()
            // One empty cell per needed main value; a need of 0 gives an empty range and no cells.
            for (i in 1..tipoJugada.getNumMainValuesNeeded(belreRex)) {
                mainValues.add(SelectionValuesContainer())
            }
            val mainDescriptorInfo = DescriptorInfo(belreRex.getMainType().getTypeId(), belreRex.getMainType().obtainPlayType(), mainValues)
            addOrReplaceCombinationApuesta(mainDescriptorInfo)

            if (belreRex.getExtraType() != null) {
                val extraValues = mutableListOf<Any>()
                // Extra cells are built only when belreRex has an extra type, one empty cell per
                // needed extra.
                for (i in 1..tipoJugada.getNumExtrasNeeded(belreRex)) {
                    extraValues.add(SelectionValuesContainer())
                }
                val extraDescriptorInfo = DescriptorInfo(belreRex.getExtraType()!!.getTypeId(), belreRex.getExtraType()!!.obtainPlayType(), extraValues)
                addOrReplaceCombinationApuesta(extraDescriptorInfo)
            }
        } else if (belreRex.obtainDescriptorType() == DescriptorType.GUESS_DIGITS) {
            val liquidacionDescriptor: BetTypeIdGenericDescriptor? = tipoJugada.obtainBetTypeIdById(belreRex.getMainType().getTypeId())
            // Throws NullPointerException when the bet-type descriptor or its pattern is missing.
            val pattern = liquidacionDescriptor?.pattern!!
            val patternMatches = mutableListOf<Any>().apply { add(pattern) }
            val mainDescriptorInfo = DescriptorInfo(belreRex.getMainType().getTypeId(), belreRex.getMainType().obtainPlayType(), patternMatches)
            addOrReplaceCombinationApuesta(mainDescriptorInfo)
        }
    }

    /**
     * Field order must match readFromParcel: betId, then tipoJugada with its presence marker, then
     * types, then amountBet.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, betId)
        writeObjectToParcel(dest, tipoJugada, flags)
        dest.writeTypedList(types)
        dest.writeInt(amountBet)
    }

    /**
     * Reads in the order writeToParcel writes. When the presence marker is absent, tipoJugada
     * stays uninitialized and later reads of it throw.
     */
    override fun readFromParcel(source: Parcel) {
        this.betId = readStringFromParcel(source)
        if(isObjectPresent(source)){
            this.tipoJugada = BetGenericDescriptor(source)
        }
        // readTypedList fills the list it is given, so a fresh one is created first.
        this.types = mutableListOf()
        source.readTypedList( this.types, DescriptorInfo.CREATOR)
        this.amountBet = source.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CombinacionApuestaDescriptor> {
        override fun createFromParcel(source: Parcel): CombinacionApuestaDescriptor {
            return CombinacionApuestaDescriptor(source)
        }

        override fun newArray(size: Int): Array<CombinacionApuestaDescriptor?> {
            return arrayOfNulls(size)
        }
    }
}
