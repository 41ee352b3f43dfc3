/*
 * Describes a bet type's column limits and its list of BetTypeIdGenericDescriptor entries, and
 * parcels them with the nested entries written and read as a typed list. readFromParcel mirrors
 * writeToParcel field by field, and CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable

import com.cydabex.beans.AbstractParcelable

class BetTypeGenericDescriptor : AbstractParcelable {

    var numMaxColumns: Int = 0
    var numMinColumns: Int = 0

    var typeIds: List<BetTypeIdGenericDescriptor> = ArrayList()

    constructor()

    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    constructor(numMaxColumns: Int, numMinColumns: Int, typeIds: List<BetTypeIdGenericDescriptor>) {
        this.numMaxColumns = numMaxColumns
        this.numMinColumns = numMinColumns
        this.typeIds = typeIds
    }

    override fun readFromParcel(parcel: Parcel) {
        // A null integer read from the parcel falls back to 0, the same as the field default.
        numMaxColumns = readIntegerFromParcel(parcel) ?: 0
        numMinColumns = readIntegerFromParcel(parcel) ?: 0
        // readTypedList fills the existing typeIds list in place using the nested CREATOR, so
        // typeIds must hold a mutable list such as the default ArrayList.
        parcel.readTypedList(typeIds, BetTypeIdGenericDescriptor.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeIntegerToParcel(dest, numMaxColumns)
        writeIntegerToParcel(dest, numMinColumns)
        dest.writeTypedList(typeIds)
    }

    companion object CREATOR : Parcelable.Creator<BetTypeGenericDescriptor> {
        override fun createFromParcel(parcel: Parcel): BetTypeGenericDescriptor {
            return BetTypeGenericDescriptor(parcel)
        }

        override fun newArray(size: Int): Array<BetTypeGenericDescriptor?> {
            return arrayOfNulls(size)
        }
    }
}
