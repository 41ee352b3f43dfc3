/*
 * Holds one bet line's selections as DescriptorInfo entries keyed by typeId, plus amount,
 * multiplier and board data, and reads them against a GenericBelreRex game descriptor and the
 * BetGenericDescriptor play type held in tipoJugada. init seeds default entries according to the
 * descriptor type, and the add, remove and replace methods then edit main, extra and boolean
 * entries found by typeId. Validation (isValid, hasAllExtraValues and the multiplier, pair and
 * triple checks) and the bet-count getters read those same entries back, so tipoJugada must be set
 * before any of them run. The object is Parcelable and writes and reads its fields in one fixed
 * order.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable
import app.belrerex.BelreRexLookup
import com.cydabex.beans.AbstractParcelable
import com.cydabex.beans.Numero
import com.cydabex.beans.juegos.CombinacionJugadaStatusDescriptor
import logging.Logger
import com.cydabex.utils.gsonExcluder.Exclude

/**
 * The no-argument constructor leaves tipoJugada unset. It is used directly by the parcel
 * constructor, and the secondary constructors assign tipoJugada straight after calling it.
 */
class CombinacionApuestaDescriptor() : AbstractParcelable() {
    /**
     * Play type whose betId, limits and needed counts drive init, validation and bet counts. It is
     * lateinit, so reading it before a constructor, changeTipoJugadaAndInit or a parcel carrying
     * it has set it throws UninitializedPropertyAccessException.
     */
    @Exclude
     lateinit var  tipoJugada: BetGenericDescriptor
    var betId: String = ""
    /**
     * Selections keyed by typeId. obtainCombinacionApuestaTypeById returns the first entry with a
     * matching id, and each add method here looks for an existing id before appending.
     */
    var types: MutableList<DescriptorInfo> = ArrayList()
    /**
     * Default 1. For LOTTERY descriptors, isValid only requires this to be greater than zero.
     */
    var amountBet: Int = 1
    @Exclude
    var multiplier = 1
    @Exclude
    var selectedBasePrice: BasePrice = BasePrice.SECOND
    var boardId: String? = null
    @Exclude
    var trisMultiplier: Int = 0



    /**
     * For each map entry, an existing entry's value becomes a one-element list holding the
     * boolean. Otherwise a new DescriptorInfo is appended, whose type is the descriptor's play
     * type for that id, or "" when the descriptor has no such type. Example: {"X" to true} with no
     * "X" entry appends typeId "X" with value [true].
     */
    fun addOrReplaceBooleanTypes(boolTypes: Map<String, Boolean>,genericDescriptor: GenericBelreRex ) {
        boolTypes.entries.forEach {
            val combinacionApuestaType = this.obtainCombinacionApuestaTypeById(it.key)
            val extraType = genericDescriptor.getTypeById(it.key)?.obtainPlayType() ?: ""
            if (combinacionApuestaType != null) {
                combinacionApuestaType.value = mutableListOf(it.value)
            } else {
                val new =
                    DescriptorInfo(typeId = it.key, type = extraType, value = ArrayList<Any>())
                new.value = mutableListOf(it.value)
                this.types.add(new)
            }
        }
    }


    /**
     * When the id exists, only the value list is copied over, and the stored entry keeps its own
     * type. Otherwise the passed object itself is appended, so later changes to it show up here.
     */
    fun addOrReplaceCombinationApuesta(combinacion: DescriptorInfo) {
        val combinacionApuestaType = this.obtainCombinacionApuestaTypeById(combinacion.typeId)
        if (combinacionApuestaType != null) {
            combinacionApuestaType.value = combinacion.value
        } else {
            this.types.add(combinacion)
        }
    }

    /**
     * Returns 0 unless the whole line is valid and every needed extra is filled. For a MATCHES
     * descriptor whose play has multBet 0, it returns the product of the extra selection counts;
     * for daily-numbers games and TRIS it returns 0; otherwise it returns tipoJugada.multBet.
     */
    fun getExtraNumApuestas(belreRex: GenericBelreRex): Int {
        if (!isValid(belreRex)) return 0

        if (!hasAllExtraValues(belreRex, this.tipoJugada))return 0
        //Si el descriptor es por partidos pero la jugada no. Calculamos manualmente el multibet
        if (this.tipoJugada.multBet == 0 && belreRex.obtainDescriptorType() == DescriptorType.MATCHES) {
            return this.calculateSelectionMultiBet(belreRex, true)
        }

        if (BelreRexLookup.isDailyNumbersGame(belreRex.juego) || belreRex.juego == "TRIS") {
            return 0
        }

        return this.tipoJugada.multBet

    }

    /**
     * Returns 0 for an invalid line. For a MATCHES play with multBet 0 and at least two grouped
     * types, it multiplies each group's selection product. Example: group A with selection sizes
     * 2, 1, 3 gives 6 and group B with 2 gives 2, so the result is 12.
     */
    fun getMainNumApuestas(belreRex: GenericBelreRex): Int {
        if (!isValid(belreRex)) return 0
        if(tipoJugada.groupedTypes.size >= 2 && tipoJugada.multBet == 0 && belreRex.obtainDescriptorType() == DescriptorType.MATCHES){
            //TODO: Se debe pensar mejor como calcular el numer de doble en una card en particular
            var count = 1
            // Each groupedTypes element is used as a typeId into types.
            tipoJugada.groupedTypes.forEach { cardId ->
                count*= this.calculateSelectionMultiBet(cardId)
            }
            return count
        }

        //Si el descriptor es por partidos pero la jugada no. Calculamos manualmente el multibet
        if (this.tipoJugada.multBet == 0 && belreRex.obtainDescriptorType() == DescriptorType.MATCHES) {
            // Single-group case: the product of the main selection counts.
            return this.calculateSelectionMultiBet(belreRex, false)
        }

        return this.tipoJugada.multBet
    }


    /**
     * Values may be stored as Double or Int; Doubles are truncated to Int. Any other element type
     * makes the cast throw ClassCastException. A missing entry gives an empty list.
     */
    private fun obtainCombinacionApuestaValuesAsNumbers(combinacionApuestaType: DescriptorInfo?): List<Numero> {
        return if (combinacionApuestaType != null && combinacionApuestaType.value != null) {
            val convertedList =
                combinacionApuestaType.value!!.map { if (it is Double) it.toInt() else it as Int }
            convertedList.map { Numero(it.toString()) }
        } else {
            emptyList()
        }
    }

    /**
     * Unlike the main variant, non-numeric values are skipped instead of throwing. Each resulting
     * Numero is tagged EXTRA, and a missing entry gives an empty list.
     */
    private fun obtainCombinacionApuestaValuesAsExtraNumbers(combinacionApuestaType: DescriptorInfo?): List<Numero> {
        val convertedList =
            combinacionApuestaType?.value?.map { if (it is Double) it.toInt() else if (it is Int) it else null }
        val result = mutableListOf<Numero>()
        convertedList?.forEach {
            if (it != null) {
                val numero = Numero(it.toString())
                numero.tipoNumero = Numero.TipoNumero.EXTRA
                result.add(numero)
            }
        }
        return result
    }
    /**
     * Counts main values with exactly two or three selections. Example: sizes [1, 2, 3, 2] give 2
     * + 1 = 3. Every main value must be a SelectionValuesContainer, or the cast throws.
     */
    fun getNumMultiples(belreRex: GenericBelreRex): Int {
        val dobles = this.getMainValues(belreRex).count { (it as SelectionValuesContainer).selections.size == 2 }
        val triples = this.getMainValues(belreRex).count { (it as SelectionValuesContainer).selections.size == 3 }
        return dobles + triples
    }

    fun getMainNumbers(belreRex: GenericBelreRex): List<Numero> {
        val combinacionApuesta = this.obtainCombinacionApuestaTypeById(belreRex.mainType.typeId)
        return this.obtainCombinacionApuestaValuesAsNumbers(combinacionApuesta)
    }


    /**
     * A descriptor with no numeric extra type yields an empty list.
     */
    fun getExtraNumbers(belreRex: GenericBelreRex): List<Numero> {
        val combinacionApuesta =
            belreRex.numericExtraType?.typeId?.let { this.obtainCombinacionApuestaTypeById(it) }
        return this.obtainCombinacionApuestaValuesAsExtraNumbers(combinacionApuesta)
    }

    /**
     * Does nothing when the descriptor has no numeric extra type or that type has no playType.
     * Otherwise it appends to the existing entry or creates one. The number's text is parsed with
     * toInt, which throws on non-numeric text, and duplicates are not checked, so adding 7 twice
     * stores 7 twice.
     */
    fun addExtraNumber(numero: Numero, belreRex: GenericBelreRex) {
        val extraType = belreRex.numericExtraType
        val ideExtra = extraType?.typeId
        val type = extraType?.playType
        val intValue = numero.numero.toInt()
        var combinacionApuestaType = this.obtainCombinacionApuestaTypeById(ideExtra)
        // The lookup above already returns null for a null id, so this guard is what actually
        // blocks the add.
        if(ideExtra == null || type == null) return
        else if (combinacionApuestaType == null) {
            this.types.add(DescriptorInfo(typeId = ideExtra, type = type, value = mutableListOf(intValue)))
        } else {
            //añadir el numero
            combinacionApuestaType.value += intValue
        }
    }

    /**
     * Removes one occurrence of the number from the extra entry. If there is no entry, nothing
     * changes.
     */
    fun removeExtraNumber(numero: Numero,belreRex: GenericBelreRex) {
        val idExtra =
            belreRex.numericExtraType?.typeId
        val intValue = numero.numero.toInt()
        val combinacionApuestaType = this.obtainCombinacionApuestaTypeById(idExtra)

        combinacionApuestaType?.let { it.value -= intValue }
    }

    /**
     * Same as removeExtraNumber, but for the entry of the descriptor's main type.
     */
    fun removeMainNumber(numero: Numero,belreRex: GenericBelreRex) {
        val typeId = belreRex.mainType.typeId
        val mainValue = numero.numero.toInt()
        val combinacionApuestaType = this.obtainCombinacionApuestaTypeById(typeId)

        combinacionApuestaType?.let { it.value -= mainValue }
    }

    /**
     * The main type is always present on the descriptor, so unlike addExtraNumber there is no
     * early return.
     */
    fun addMainNumber(numero: Numero,belreRex: GenericBelreRex) {
        val typeId = belreRex.mainType.typeId
        val type = belreRex.mainType.obtainPlayType()
        val intValue = numero.numero.toInt()
        var combinacionApuestaType = this.obtainCombinacionApuestaTypeById(typeId)

        if (combinacionApuestaType == null) {
            this.types.add(DescriptorInfo(typeId = typeId, type = type, value = mutableListOf(intValue)))
        } else {
            //añadir el numero
            combinacionApuestaType.value += intValue
        }
    }

    /**
     * Empties the extra entry and then adds the new number. Example: extras [3, 7] with 5 become
     * [5]; a null extraNumber leaves the entry empty but still present.
     */
    fun removeAllAndAddExtraNumber(extraNumber: Numero?, belreRex: GenericBelreRex) {
        val extraTypeId = belreRex.numericExtraType?.typeId
        val combinacionApuestaType = this.obtainCombinacionApuestaTypeById(extraTypeId)

        if (combinacionApuestaType != null) {
            combinacionApuestaType.value = mutableListOf()
        }

        if (extraNumber != null) {
            this.addExtraNumber(extraNumber, belreRex)
        }
    }

    /**
     * A null id returns null. Otherwise it returns the first entry whose typeId matches.
     */
    fun obtainCombinacionApuestaTypeById(betTypeId: String?): DescriptorInfo? {
        if (betTypeId == null) return null
        return this.types.find { it.typeId == betTypeId }
    }


    //
    // VALIDACIONES
    //
    fun isValid(belreRex: GenericBelreRex): Boolean {
        return when (belreRex.obtainDescriptorType()) {
            DescriptorType.NUMBERS -> {
                val mainNumbers = this.getMainNumbers(belreRex).size
                val extraNumbers = this.getExtraNumbers(belreRex).size
                // NUMBERS needs exact counts. Example: if the play needs 5 main numbers and 2
                // extras, then 5 main numbers with 1 extra gives false.
                val correctMainTypes =
                    mainNumbers == this.tipoJugada.getNumMainValuesNeeded(belreRex)
                val correctExtraTypes =
                    extraNumbers == this.tipoJugada.getNumExtrasNeeded(belreRex)

                correctMainTypes && correctExtraTypes
            }
            DescriptorType.LOTTERY -> {
                //Vale cualquier cantidad positiva
                this.amountBet > 0
            }
            // The first main value must be a String, which init stores as the pattern. Only its
            // digit characters are counted, so "12a4" counts 3. With no value the count is 0.
            DescriptorType.GUESS_DIGITS -> {
                //comprobar que el numero main tenga el tamaño correcto
                val sequence = this.getMainValues(belreRex).map { it as String  }.firstOrNull()

                val mainTypesFilled = sequence?.filter { it.isDigit() }?.length ?: 0
                (mainTypesFilled == this.tipoJugada.getNumMainValuesNeeded(belreRex))
            }
            DescriptorType.MATCHES -> {
               // MATCHES and SELECTION both defer to CombinacionJugadaStatusDescriptor; only
               // MATCHES passes a MatchesDescriptorHelper.
               val descriptorStatus = CombinacionJugadaStatusDescriptor(this,belreRex,MatchesDescriptorHelper(belreRex))
                descriptorStatus.isOk
            }
            DescriptorType.SELECTION ->{
                val descriptorStatus = CombinacionJugadaStatusDescriptor(this,belreRex)
                return descriptorStatus.isOk
            }
            else -> {
                TODO("no implementado aun")
            }
        }
    }

    /**
     * Copies betId from tipoJugada and then seeds default entries for the descriptor type. It
     * never clears types, so entries for ids it does not touch keep their values.
     */
    fun init(belreRex: GenericBelreRex, extraBooleanType: DescriptorInfo? = null) {
        this.betId = this.tipoJugada.betId

        // NUMBERS plays with optional extras only reset booleans. They take the descriptor's types
        // after the first, keep those whose id is listed in the first group of tipoJugada.types,
        // and set each BOOLEAN one to its default, except the id of extraBooleanType, whose value
        // the caller supplies.
        if(belreRex.obtainDescriptorType() == DescriptorType.NUMBERS && this.tipoJugada.extraValuesAreOptional(belreRex)){
            val types =  belreRex.types.drop(1).filter {
                // Requires tipoJugada.types to be non-empty, because first() throws otherwise. The
                // id list is rebuilt for every element.
                val ids = this.tipoJugada.types.first().typeIds.map { j -> j.typeId}
                ids.contains(it.typeId)
            }
            types.forEach { type ->
                if(type.typeId != extraBooleanType?.typeId) {
                    if (type.type == "BOOLEAN") {
                        this.addOrReplaceBooleanTypes(mapOf(type.typeId to type.obtainDefaultValueAsBool())
                            , belreRex)
                    }
                }
            }
        }else {
            when (belreRex.obtainDescriptorType()) {
                // Replaces the main value with one empty SelectionValuesContainer per needed
                // value. Example: 14 needed values give 14 empty containers. Extras are reset the
                // same way when the descriptor has an extraType.
                DescriptorType.MATCHES -> {
                    //cada vez que inicializamos el descriptor rellenamos los valores de los partidos a valores por defecto
                    val mainValues = mutableListOf<Any>()
                    for(j in 0 until this.tipoJugada.getNumMainValuesNeeded(belreRex)){
                        mainValues.add(SelectionValuesContainer())
                    }
                    this.addOrReplaceCombinationApuesta(
                        DescriptorInfo(
                            typeId = belreRex.mainType.typeId,
                            type = belreRex.mainType.obtainPlayType(),
                            value = mainValues
                        )
                    )
                    //Si el juego es de partidos pero tambien tiene extra type
                    if (belreRex.extraType != null) {
                        val extraValues = mutableListOf<Any>()
                        for(j in 0 until this.tipoJugada.getNumExtrasNeeded(belreRex)){
                            extraValues.add(SelectionValuesContainer())
                        }
                        //cada vez que inicializamos el descriptor rellenamos los valores extras a valores por defecto
                        this.addOrReplaceCombinationApuesta(
                            DescriptorInfo(
                                typeId = belreRex.extraType!!.typeId,
                                type = belreRex.extraType!!.obtainPlayType(),
                                value = extraValues
                            )
                        )
                    }
                }
                // The main value becomes a one-element list holding the pattern string of
                // tipoJugada's entry for the main type id. The !! throws NullPointerException when
                // that entry or its pattern is missing.
                DescriptorType.GUESS_DIGITS -> {
                    //Seleccionamos el betTypeIdGenericDescriptor del tipo principal

                    val mainBetTypeId = this.tipoJugada.obtainBetTypeIdById(belreRex.mainType.typeId)
                    val pattern = mainBetTypeId?.pattern!!
                    val arrayDigits = mutableListOf<Any>(pattern)
                    //cada vez que inicializamos el descriptor rellenamos los valores de todos en a valores por defecto
                    this.addOrReplaceCombinationApuesta(
                        DescriptorInfo(
                            typeId = belreRex.mainType.typeId,
                            type = belreRex.mainType.obtainPlayType(),
                            value = arrayDigits
                        )
                    )

                    if (BelreRexLookup.isDailyNumbersGame(belreRex.juego)) {
                        belreRex.extraTypes.forEach {
                            if (it.type == "BOOLEAN") {
                                // The caller's boolean wins for its own id: a first value of true
                                // gives true and anything else gives false, while an empty value
                                // list makes first() throw. Other BOOLEAN extras get their default
                                // value.
                                if(it.typeId == extraBooleanType?.typeId ) this.addOrReplaceBooleanTypes(
                                    mapOf(it.typeId to (extraBooleanType.value.first() == true )),
                                    belreRex
                                )
                                else this.addOrReplaceBooleanTypes(
                                    mapOf(it.typeId to it.obtainDefaultValueAsBool()),
                                    belreRex
                                )
                            }
                        }
                    }

                }
                // Same seeding as the MATCHES main list, with no extra handling.
                DescriptorType.SELECTION ->{
                    //rellenar las funciones con valores por defecto
                    val mainValues = mutableListOf<Any>()
                    for(j in 0 until this.tipoJugada.getNumMainValuesNeeded(belreRex)){
                        mainValues.add(SelectionValuesContainer())
                    }
                    //cada vez que inicializamos el descriptor rellenamos los valores por defecto
                    this.addOrReplaceCombinationApuesta(
                        DescriptorInfo(
                            typeId = belreRex.mainType.typeId,
                            type = belreRex.mainType.obtainPlayType(),
                            value = mainValues
                        )
                    )
                }
                else -> {

                }
            }
        }
    }

    /**
     * Returns a new list, so adding or removing items in it does not change the stored entry; the
     * elements themselves, such as SelectionValuesContainer objects, are shared. An unknown id
     * gives an empty list.
     */
    fun getValuesByTypeId(mainValueTypeId: String): MutableList<Any?> {
        val combinacionApuestaType: DescriptorInfo =
            this.obtainCombinacionApuestaTypeById(mainValueTypeId) ?: return mutableListOf()
        return combinacionApuestaType.value.toMutableList()
    }

    /**
     * Looks up the descriptor's extraType, not numericExtraType, which is what the number helpers
     * use.
     */
    fun getExtraValues(belreRex: GenericBelreRex): MutableList<Any?> {
        val combinacionApuestaType: DescriptorInfo =
            this.obtainCombinacionApuestaTypeById(belreRex.extraType?.typeId) ?: return mutableListOf()
        return combinacionApuestaType.value.toMutableList()
    }

    /**
     * Devuelve el valor de cada tipo booleano de la jugada o, si no lo tiene, su valor por defecto.
     */
    fun obtainBoolenValuesAsMap(genericDescriptor: GenericBelreRex):HashMap<String,Boolean>{
        val result = HashMap<String,Boolean>()
        genericDescriptor.boolTypesOnPlay.forEach {
            val combinacionApuestaType = this.obtainCombinacionApuestaTypeById(it.typeId)
            // For daily-numbers games, only a Boolean first value counts. Other games go through
            // obtainValueAsBool. A null result falls back to the type's default.
            val value = if(BelreRexLookup.isDailyNumbersGame(genericDescriptor.juego)) combinacionApuestaType?.value?.firstOrNull() as? Boolean else combinacionApuestaType?.obtainValueAsBool()
            result[it.typeId] = value ?: it.obtainDefaultValueAsBool()
        }
        return result
    }

    fun getMainValues(belreRex: GenericBelreRex): MutableList<Any?> {
        return this.getValuesByTypeId(belreRex.mainType.typeId)
    }



    /**
     * Reads in exactly the order writeToParcel writes: betId, boardId, tipoJugada only when its
     * presence marker is set, then types, amountBet, multiplier, trisMultiplier and
     * selectedBasePrice.
     */
    override fun readFromParcel(source: Parcel) {
        betId = readStringFromParcel(source)
        boardId = readStringFromParcel(source)
        // When the presence marker is absent, tipoJugada stays unset, and any later method that
        // reads it throws.
        if (isObjectPresent(source)) {
            tipoJugada = BetGenericDescriptor(source)
        }
        // A fresh list is assigned because readTypedList fills the list it is given.
        this.types = ArrayList()
        source.readTypedList(this.types, DescriptorInfo.CREATOR)
        amountBet = source.readInt()
        multiplier = source.readInt()
        trisMultiplier = source.readInt()
        // The name written by writeToParcel is read back with valueOf, which throws on a null or
        // unknown name; renaming a BasePrice constant breaks reading parcels that carry the old
        // name.
        selectedBasePrice = BasePrice.valueOf(source.readString()!!)
    }

    /**
     * Removes every entry, including booleans, and reseeds through init. It then applies
     * extraBooleanType last, so that it overrides whatever init stored for that id.
     */
    fun clear(belreRex: GenericBelreRex, extraBooleanType: DescriptorInfo? = null) {
        this.types.clear()
        this.init(belreRex,extraBooleanType)
        if (extraBooleanType != null) {
            this.addOrReplaceCombinationApuesta(extraBooleanType)
        }
    }

    /**
     * Comprueba que se han seleccionado todos los valores extra que necesita la jugada.
     */
    fun hasAllExtraValues(
        belreRex: GenericBelreRex,
        tipoJugada: BetGenericDescriptor
    ): Boolean {
        // LOTTERY returns false at once. NUMBERS counts extra numbers. SELECTION and MATCHES count
        // extra containers that have any selection. GUESS_DIGITS counts extra entries for
        // daily-numbers and TRIS games, and otherwise uses the length of the first extra value as
        // a String.
        val numSelected = when (belreRex.obtainDescriptorType()) {
            DescriptorType.NUMBERS -> this.getExtraNumbers(belreRex).size
            DescriptorType.SELECTION -> this.getExtraValues(belreRex).count{(it as SelectionValuesContainer).selections.isNotEmpty()}
            DescriptorType.GUESS_DIGITS -> {
                if (BelreRexLookup.isDailyNumbersGame(belreRex.juego) || belreRex.juego == "TRIS") {
                    this.getExtraValues(belreRex).size
                } else {
                    val sequenceNumber = this.getExtraValues(belreRex).map { it as String  }.firstOrNull()
                    sequenceNumber?.length ?: 0
                }
            }
            DescriptorType.MATCHES -> this.getExtraValues(belreRex).count{(it as SelectionValuesContainer).selections.isNotEmpty()}
            DescriptorType.LOTTERY -> return false
            else -> TODO("no implementado aun")
        }

        val numExtras = tipoJugada.getNumExtrasNeeded(belreRex)

        // The count must match and be positive. Example: if the play needs 2 extras, 2 selected
        // gives true. A play that needs 0 extras never passes, so getExtraNumApuestas returns 0
        // for it.
        return numSelected == numExtras && numSelected > 0
    }

    /**
     * Calcula el multiplicador de las selecciones de un tipo concreto
     */
    fun calculateSelectionMultiBet(typeId: String): Int {
        var result = 1
        this.getValuesByTypeId(typeId).forEach {
            val numSelection = (it as SelectionValuesContainer).selections.size
            if (numSelection > 0) {
                result*=numSelection
            }
        }
        return result
    }

    /**
     * Calcula el multiplicador de la match card
     */
    fun calculateSelectionMultiBet(belreRex: GenericBelreRex,isExtra:Boolean): Int {
        var result = 1
        // Same product rule, over the extraType values when isExtra is set and over the main
        // values otherwise.
        val combinacions = if(isExtra) this.getExtraValues(belreRex) else this.getMainValues(belreRex)
        combinacions.forEach {
            val numSelection = (it as SelectionValuesContainer).selections.size
            if (numSelection > 0) {
                result*=numSelection
            }
        }
        return result
    }




    /**
     * Para validar los multiplicadores de los juegos por partidos se tiene que hacer en combinacion con la dobles tambien.
     */
    fun isMultiplicadorValid(belreRex: GenericBelreRex,tipoJugada: BetGenericDescriptor,isExtra:Boolean): Boolean {
        // Limits come from tipoJugada's entry for the main or extra type id, and a missing entry
        // or extraType throws through !!. The checks run in order and stop at the first failure,
        // logging it: the multiplier, then doubles, then triples.
        val mult = this.calculateSelectionMultiBet(belreRex,isExtra == true)

        val combinacionApuestaTypeIdGenericDescriptor = if (isExtra == true) {
            tipoJugada.obtainBetTypeIdById(belreRex.extraType!!.typeId)!!
        } else {
            tipoJugada.obtainBetTypeIdById(belreRex.mainType.typeId)!!
        }

        val numDoubles = if(isExtra == true) this.getExtraValues(belreRex).count{(it as SelectionValuesContainer).selections.size == 2} else this.getMainValues(belreRex).count{(it as SelectionValuesContainer).selections.size == 2}
        val numTriples = if(isExtra == true) this.getExtraValues(belreRex).count{(it as SelectionValuesContainer).selections.size == 3} else this.getMainValues(belreRex).count{(it as SelectionValuesContainer).selections.size == 3}
        // A positive per-type multBetMax overrides the play-wide multBetMax. Example: 0 on the
        // type and 64 on the play gives a cap of 64.
        val maxMultiplier =
            if (combinacionApuestaTypeIdGenericDescriptor.multBetMax > 0) combinacionApuestaTypeIdGenericDescriptor.multBetMax else tipoJugada.multBetMax

        if (mult > maxMultiplier) {
            Logger.instance.e("Multiplicador", "Se ha excedido el multiplicador maximo. Se tenia "+mult+" y el maximo es "+maxMultiplier)
            return false
        }

        // Doubles are capped by maxPairs plus maxTriples, and only when that sum is positive.
        // Example: maxPairs 2 and maxTriples 1 allow 3 doubles, so 4 fail.
        if (combinacionApuestaTypeIdGenericDescriptor.maxPairs + combinacionApuestaTypeIdGenericDescriptor.maxTriples > 0 && numDoubles > combinacionApuestaTypeIdGenericDescriptor.maxPairs+combinacionApuestaTypeIdGenericDescriptor.maxTriples) {
            Logger.instance.e("Multiplicador", "Se ha excedido el número de dobles. El máximo es ${combinacionApuestaTypeIdGenericDescriptor.maxPairs+combinacionApuestaTypeIdGenericDescriptor.maxTriples} y se tiene $numDoubles")
            return false
        }

        // A maxTriples of 0 means triples are not limited here.
        if (combinacionApuestaTypeIdGenericDescriptor.maxTriples > 0 && numTriples > combinacionApuestaTypeIdGenericDescriptor.maxTriples) {
            Logger.instance.e("Multiplicador", "Se ha excedido el número de triples. El máximo es ${combinacionApuestaTypeIdGenericDescriptor.maxTriples} y se tiene $numTriples")
            return false
        }


        return true
    }

    /**
     * Checks only doubles against maxPairs, where 0 means no limit. It takes its limits from the
     * same per-type entry that isMultiplicadorValid uses.
     */
    fun isDoblesValid(belreRex: GenericBelreRex,tipoJugada: BetGenericDescriptor,isExtra:Boolean): Boolean {
        val combinacionApuestaTypeIdGenericDescriptor = if (isExtra == true) {
            tipoJugada.obtainBetTypeIdById(belreRex.extraType!!.typeId)!!
        } else {
            tipoJugada.obtainBetTypeIdById(belreRex.mainType.typeId)!!
        }

        val numDoubles = if(isExtra == true) this.getExtraValues(belreRex).count{(it as SelectionValuesContainer).selections.size == 2} else this.getMainValues(belreRex).count{(it as SelectionValuesContainer).selections.size == 2}

        if (combinacionApuestaTypeIdGenericDescriptor.maxPairs > 0 && numDoubles > combinacionApuestaTypeIdGenericDescriptor.maxPairs) {
            Logger.instance.e("Multiplicador", "Se ha excedido el número de dobles. El máximo es ${combinacionApuestaTypeIdGenericDescriptor.maxPairs} y se tiene $numDoubles")
            return false
        }
        return true
    }

    /**
     * Checks only triples against maxTriples, where 0 means no limit.
     */
    fun isTriplesValid(belreRex: GenericBelreRex,tipoJugada: BetGenericDescriptor,isExtra:Boolean): Boolean {
        val combinacionApuestaTypeIdGenericDescriptor = if (isExtra == true) {
            tipoJugada.obtainBetTypeIdById(belreRex.extraType!!.typeId)!!
        } else {
            tipoJugada.obtainBetTypeIdById(belreRex.mainType.typeId)!!
        }

        val numTriples = if(isExtra == true) this.getExtraValues(belreRex).count{(it as SelectionValuesContainer).selections.size == 3} else this.getMainValues(belreRex).count{(it as SelectionValuesContainer).selections.size == 3}


        if (combinacionApuestaTypeIdGenericDescriptor.maxTriples > 0 && numTriples > combinacionApuestaTypeIdGenericDescriptor.maxTriples) {
            Logger.instance.e("Multiplicador", "Se ha excedido el número de triples. El máximo es ${combinacionApuestaTypeIdGenericDescriptor.maxTriples} y se tiene $numTriples")
            return false
        }
        return true
    }

    /**
     * init does not clear types, so entries that the new play type does not seed keep their old
     * values. clear empties them first.
     */
    fun changeTipoJugadaAndInit(belreRex: GenericBelreRex,newTipoJugada: BetGenericDescriptor,extraBooleanType: DescriptorInfo? = null) {
        this.tipoJugada = newTipoJugada
        this.init(belreRex,extraBooleanType)
    }

    /**
     * Stores the passed list itself rather than a copy, and does not call init.
     */
    constructor(
        tipoJugada:BetGenericDescriptor,
        types:  MutableList<DescriptorInfo>  = ArrayList() ,
        amountBet: Int = 1,
        boardId: String? = null,
        extraBooleanType: DescriptorInfo? = null,
        multiplier: Int = 1,
        trisMultiplier: Int = 0,
        selectedBasePrice: BasePrice = BasePrice.SECOND
    ) : this() {
        this.tipoJugada = tipoJugada
        this.betId = this.tipoJugada.betId
        this.amountBet = amountBet
        this.types = types

        // Removes any entry sharing extraBooleanType's id before appending it, so the supplied
        // boolean is the only entry with that id.
        if (extraBooleanType != null) {
            val repeat = types.filter { it.typeId == extraBooleanType.typeId }
            types.removeAll(repeat)
            this.types.add(extraBooleanType)
        }
        this.boardId = boardId
        this.multiplier = multiplier
        this.trisMultiplier = trisMultiplier
        this.selectedBasePrice = selectedBasePrice
    }


    /**
     * init runs after extraBooleanType has been added. Its boolean paths either skip that id or
     * rebuild it from the supplied value, so the caller's choice is kept.
     */
    constructor(belreRex: GenericBelreRex,tipoJugada:BetGenericDescriptor,amountBet: Int = 1,extraBooleanType: DescriptorInfo? = null):
            this(tipoJugada,ArrayList(),amountBet,null, extraBooleanType){
        init(belreRex,extraBooleanType)
    }

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay in the same order as readFromParcel. Reading tipoJugada here throws if it was
     * never set.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, betId)
        writeStringToParcel(dest, boardId)
        writeObjectToParcel(dest, tipoJugada, flags)
        dest.writeTypedList(this.types)
        dest.writeInt(amountBet)
        dest.writeInt(multiplier)
        dest.writeInt(trisMultiplier)
        dest.writeString(selectedBasePrice.name)
    }

    /**
     * Android builds instances from a Parcel through this CREATOR, which delegates to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<CombinacionApuestaDescriptor> {
        override fun createFromParcel(source: Parcel): CombinacionApuestaDescriptor {
            return CombinacionApuestaDescriptor(source)
        }

        /**
         * Returns an array of nulls for Parcelable array creation.
         */
        override fun newArray(size: Int): Array<CombinacionApuestaDescriptor?> {
            return arrayOfNulls(size)
        }
    }


}
