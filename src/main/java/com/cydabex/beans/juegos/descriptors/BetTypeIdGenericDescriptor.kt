/*
 * Holds the settings of one bet type id (a needed count, pair and triple limits, an optional
 * pattern, a multiple-bet maximum, an optional flag, and digit groups with their values) and
 * parcels them as one element of BetTypeGenericDescriptor's typed list. readFromParcel takes the
 * fields in exactly the order writeToParcel emits them, so both methods must change together.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable

import com.cydabex.beans.AbstractParcelable

class BetTypeIdGenericDescriptor : AbstractParcelable {

    /**
     * Must be assigned before writeToParcel runs, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var typeId: String
    var needed = 1
    var maxPairs: Int = 0
    var maxTriples: Int = 0
    var pattern: String? = null
    var multBetMax: Int = 0
    var optional = false
    var digitGroups: List<Int> = ArrayList()
    var digitGroupsValues: List<List<Int>> = ArrayList()

    constructor()

    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    /**
     * digitGroupsValues has no default, so Kotlin callers that skip earlier arguments must pass it
     * by name.
     */
    @JvmOverloads
    constructor(
        typeId: String,
        needed: Int = 1,
        maxPairs: Int = 0,
        maxTriples: Int = 0,
        pattern: String? = null,
        multBetMax: Int = 0,
        optional: Boolean = false,
        digitGroups: List<Int> = ArrayList(),
        digitGroupsValues: List<List<Int>>
    ) {

        this.typeId = typeId
        this.needed = needed
        this.maxPairs = maxPairs
        this.maxTriples = maxTriples
        this.pattern = pattern
        this.multBetMax = multBetMax
        this.optional = optional
        this.digitGroups = digitGroups
        this.digitGroupsValues = digitGroupsValues
    }

    override fun readFromParcel(parcel: Parcel) {
        // The !! makes reading fail with a NullPointerException if the parcel holds a null string
        // for typeId.
        typeId = readStringFromParcel(parcel)!!
        // needed falls back to 1, matching its field default, while the other integers fall back
        // to 0.
        needed = readIntegerFromParcel(parcel) ?: 1
        maxPairs = readIntegerFromParcel(parcel) ?: 0
        maxTriples = readIntegerFromParcel(parcel) ?: 0
        pattern = readStringFromParcel(parcel)
        multBetMax = readIntegerFromParcel(parcel) ?: 0
        optional = readBooleanFromParcel(parcel) ?: false
        // readList appends to the existing lists, which start empty in the no-arg and Parcel
        // constructors. The null class loader works here because Integer values and nested lists
        // are built-in Parcel value types.
        parcel.readList(digitGroups, null)
        parcel.readList(digitGroupsValues, null)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeStringToParcel(parcel, typeId)
        writeIntegerToParcel(parcel, needed)
        writeIntegerToParcel(parcel, maxPairs)
        writeIntegerToParcel(parcel, maxTriples)
        writeStringToParcel(parcel, pattern)
        writeIntegerToParcel(parcel, multBetMax)
        writeBooleanToParcel(parcel, optional)
        parcel.writeList(digitGroups)
        parcel.writeList(digitGroupsValues)
    }

    companion object CREATOR : Parcelable.Creator<BetTypeIdGenericDescriptor> {
        override fun createFromParcel(parcel: Parcel): BetTypeIdGenericDescriptor {
            return BetTypeIdGenericDescriptor(parcel)
        }

        override fun newArray(size: Int): Array<BetTypeIdGenericDescriptor?> {
            return arrayOfNulls(size)
        }
    }
}
