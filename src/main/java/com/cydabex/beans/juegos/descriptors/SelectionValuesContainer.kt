/*
 * Groups the SelectionValue items chosen for one slot and parcels them as a typed list that
 * SelectionValue.CREATOR rebuilds. MatchesDescriptorHelper treats a container with a non-empty
 * list as filled.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable
import com.cydabex.beans.AbstractParcelable

class SelectionValuesContainer() : AbstractParcelable() {

    var selections: List<SelectionValue> = ArrayList()

    /**
     * The new list is assigned first and then filled by readTypedList, so selections always points
     * to the list that was just read.
     */
    override fun readFromParcel(parcel: Parcel) {
        val selecionValues = ArrayList<SelectionValue>()
        selections = selecionValues
        parcel.readTypedList(selecionValues, SelectionValue.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(selections)
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * Stores the given list reference as is, without copying it.
     */
    constructor(selections: List<SelectionValue>) : this() {
        this.selections = selections
    }

    companion object CREATOR : Parcelable.Creator<SelectionValuesContainer> {
        override fun createFromParcel(parcel: Parcel): SelectionValuesContainer {
            return SelectionValuesContainer(parcel)
        }

        override fun newArray(size: Int): Array<SelectionValuesContainer?> {
            return arrayOfNulls(size)
        }
    }
}
