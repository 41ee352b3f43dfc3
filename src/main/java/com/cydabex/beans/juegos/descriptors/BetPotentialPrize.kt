/*
 * Holds one potential-prize entry: a type id, a boolean value and a list of digit group sizes. It
 * is parceled field by field in a fixed order.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable
import com.cydabex.beans.AbstractParcelable

class BetPotentialPrize : AbstractParcelable {

    var typeId: String = ""
    var digitGroups: List<Int> = ArrayList()
    var value: Boolean = false

    constructor()

    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    /**
     * Implementar esto si se quiere que la clase sea parcelable
     * @param parcel
     */
    override fun readFromParcel(parcel: Parcel) {
        // Reads in the same order writeToParcel writes: typeId, then value, then digitGroups.
        this.typeId = readStringFromParcel(parcel)
        this.value = readBooleanFromParcel(parcel)
        // readList fills the existing digitGroups list in place, so it must still be a mutable
        // list when this runs.
        parcel.readList(this.digitGroups, Int::class.java.classLoader)
    }

    /**
     * Implementar esto si se quiere que la clase sea parcelable
     * @param parcel
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeStringToParcel(parcel, this.typeId)
        writeBooleanToParcel(parcel, this.value)
        parcel.writeList(this.digitGroups)
    }

    companion object CREATOR : Parcelable.Creator<BetPotentialPrize> {
        override fun createFromParcel(parcel: Parcel): BetPotentialPrize {
            return BetPotentialPrize(parcel)
        }

        override fun newArray(size: Int): Array<BetPotentialPrize?> {
            return arrayOfNulls(size)
        }
    }
}
