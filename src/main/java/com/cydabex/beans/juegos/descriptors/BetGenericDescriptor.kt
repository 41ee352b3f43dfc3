/*
 * Describes one bet option, sends it through an Android Parcel, and answers rule questions about a
 * GenericBelreRex play by finding its type ids in the nested types list. Fields are written and
 * read in one fixed order, so readFromParcel must mirror writeToParcel step for step. The list
 * fields are filled in place on read. Most rule queries go through obtainBetTypeById, which
 * returns the group holding an id, or obtainBetTypeIdById, which returns the single id entry. When
 * an id is not found, they fall back to defaults such as true, 0 or 1.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable
import com.cydabex.beans.AbstractParcelable

class BetGenericDescriptor : AbstractParcelable {

    /**
     * Must be set before writeToParcel or any read, because reading an unset lateinit property
     * throws.
     */
    lateinit var betId: String

    var label: String = ""

    var buttonLabel: String? = null

    var desc: String = ""

    var multBet: Int = 0

    var multBetValues: List<MultBetValue> = ArrayList()

    var types: List<BetTypeGenericDescriptor> = ArrayList()

    var groupedTypes: List<String> = ArrayList()

    var multBetMax: Int = 0

    var hidden: Boolean = false

    var fixedPrice: Double? = null

    var potentialPrize: Double = 0.0

    var potentialPrizeMultiplier: Double = 0.0

    var potentialPrizesValues: List<BetPotentialPrizeValue> = ArrayList()

    /**
     * Per-instance constant that is not parceled; in GUESS_DIGITS patterns, positions holding it
     * are not counted as needed values.
     */
    val NO_FILL_CHAR = 'X'

    constructor()

    /**
     * Property initializers run before this body, so the empty lists exist when readFromParcel
     * fills them.
     */
    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    override fun readFromParcel(parcel: Parcel) {
        this.betId = readStringFromParcel(parcel)
        this.label = readStringFromParcel(parcel) ?: ""
        this.buttonLabel = readStringFromParcel(parcel)
        this.desc = readStringFromParcel(parcel) ?: ""
        this.multBet = readIntegerFromParcel(parcel) ?: 0
        // The typed-list readers fill the existing list in place, so each list field must hold a
        // mutable list at read time.
        parcel.readTypedList(this.multBetValues, MultBetValue.CREATOR)
        parcel.readTypedList(this.types, BetTypeGenericDescriptor.CREATOR)
        parcel.readStringList(this.groupedTypes)
        this.multBetMax = readIntegerFromParcel(parcel) ?: 0
        this.hidden = readBooleanFromParcel(parcel) ?: false
        // fixedPrice is the only double left nullable on read; the other doubles fall back to 0.0.
        this.fixedPrice = readDoubleFromParcel(parcel)
        this.potentialPrize = readDoubleFromParcel(parcel) ?: 0.0
        this.potentialPrizeMultiplier = readDoubleFromParcel(parcel) ?: 0.0
        parcel.readTypedList(this.potentialPrizesValues, BetPotentialPrizeValue.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeStringToParcel(parcel, this.betId)
        writeStringToParcel(parcel, this.label)
        writeStringToParcel(parcel, this.buttonLabel)
        writeStringToParcel(parcel, this.desc)
        writeIntegerToParcel(parcel, this.multBet)
        parcel.writeTypedList(this.multBetValues)
        parcel.writeTypedList(this.types)
        parcel.writeStringList(this.groupedTypes)
        writeIntegerToParcel(parcel, this.multBetMax)
        writeBooleanToParcel(parcel, this.hidden)
        writeDoubleToParcel(parcel, this.fixedPrice)
        writeDoubleToParcel(parcel, this.potentialPrize)
        writeDoubleToParcel(parcel, this.potentialPrizeMultiplier)
        parcel.writeTypedList(this.potentialPrizesValues)
    }

    /**
     * NUMBERS plays use numericExtraType, the four other listed kinds use extraType, and any other
     * kind has no extra type, giving null.
     */
    private fun getExtraTypeId(belreRex: GenericBelreRex): String? {
        return when (belreRex.obtainDescriptorType()) {
            DescriptorType.NUMBERS -> {
                return belreRex.numericExtraType?.typeId
            }

            DescriptorType.MATCHES -> {
                return belreRex.extraType?.typeId
            }

            DescriptorType.GUESS_DIGITS -> {
                return belreRex.extraType?.typeId
            }

            DescriptorType.LOTTERY -> {
                return belreRex.extraType?.typeId
            }

            DescriptorType.SELECTION -> {
                return belreRex.extraType?.typeId
            }

            else -> {
                null
            }
        }
    }

    /**
     * Returns true when every id in the group holding the extra type is optional, and also when
     * the play has no extra type or no group holds it.
     */
    fun allExtrasAreOptional(belreRex: GenericBelreRex): Boolean {
        var extraType = getExtraTypeId(belreRex)
        return obtainBetTypeById(extraType)?.typeIds?.all {
            it.optional
        } ?: true
    }

    /**
     * True when at least one id in the extra type's group is optional or is among the play's
     * boolTypesOnPlay ids; a missing extra type or group also gives true.
     */
    fun extraValuesAreOptional(belreRex: GenericBelreRex): Boolean {
        var extraType = getExtraTypeId(belreRex)
        return obtainBetTypeById(extraType)?.typeIds?.any {
            val boolTypesSelected = belreRex.boolTypesOnPlay.map { type -> type.typeId }
            it.optional || boolTypesSelected.contains(it.typeId)
        } ?: true
    }

    /**
     * Reads needed from the extra type's own entry, or 0 when there is no extra type or no entry
     * for it.
     */
    fun getNumExtrasNeeded(belreRex: GenericBelreRex): Int {
        val extraType = getExtraTypeId(belreRex)
        return obtainBetTypeIdById(extraType)?.needed ?: 0;
    }

    fun getNumMainValuesNeeded(belreRex: GenericBelreRex): Int {
        return getNumValuesNededOfTypeId(belreRex.mainType.typeId, belreRex)
    }

    /**
     * Column limits come from the group holding the main type id; when no group holds it, both
     * this and getNumMinBets give 1.
     */
    fun getNumMaxBets(belreRex: GenericBelreRex): Int {
        return obtainBetTypeById(belreRex.mainType.typeId)?.numMaxColumns ?: 1
    }

    fun getNumMinBets(belreRex: GenericBelreRex): Int {
        return obtainBetTypeById(belreRex.mainType.typeId)?.numMinColumns ?: 1
    }

    /**
     * An unknown typeId gives 0. For GUESS_DIGITS the pattern decides: "XX345" has 3 characters
     * that are not 'X', so 3 values are needed, and a null pattern gives 0. Other kinds use
     * needed.
     */
    fun getNumValuesNededOfTypeId(typeId: String, belreRex: GenericBelreRex): Int {
        val type = obtainBetTypeIdById(typeId) ?: return 0

        if (belreRex.obtainDescriptorType() == DescriptorType.GUESS_DIGITS) {
            return type.pattern?.filter { it != NO_FILL_CHAR }?.count() ?: 0
        } else {
            return type.needed
        }
    }

    /**
     * multBet 1 gives "Sencillo (1)", 3 gives "Múltiple (3)", and 0 or a negative value gives
     * plain "Múltiple".
     */
    fun getTooltip(): String {
        var tooltip = if (multBet == 1) "Sencillo" else "Múltiple"

        if (multBet > 0) {
            tooltip += " (" + multBet.toString() + ")"
        }

        return tooltip
    }

    /**
     * Returns the first group whose typeIds contain the id, so if the id appears in several
     * groups, the earlier group wins.
     */
    fun obtainBetTypeById(typeId: String?): BetTypeGenericDescriptor? {
        typeId ?: return null

        return types.firstOrNull {
            it.typeIds.map { it.typeId }.contains(typeId)
        }
    }

    /**
     * Flattens all groups in list order and returns the first matching entry; a null id gives
     * null.
     */
    fun obtainBetTypeIdById(typeId: String?): BetTypeIdGenericDescriptor? {
        typeId ?: return null

        return types.flatMap { it.typeIds }.firstOrNull {
            it.typeId == typeId
        }
    }

    /**
     * Android finds the Parcelable factory through the static field named CREATOR, which the
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<BetGenericDescriptor> {
        override fun createFromParcel(parcel: Parcel): BetGenericDescriptor {
            return BetGenericDescriptor(parcel)
        }

        override fun newArray(size: Int): Array<BetGenericDescriptor?> {
            return arrayOfNulls(size)
        }
    }
}
