/*
 * Groups two nullable Double amounts with a mutable list of Increment entries and passes them
 * through an Android Parcel. In the parcel the amounts come first, with jackpot before minimum
 * even though minimum is declared first. The increments follow as a typed list that is decoded
 * with Increment.CREATOR.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class AbonoPredefined : AbstractParcelable {
    var minimum: Double? = null
    var jackpot: Double? = null
    var increments: MutableList<Increment> = mutableListOf()

    constructor()

    override fun readFromParcel(parcel: Parcel) {
        this.jackpot = readDoubleFromParcel(parcel)
        this.minimum = readDoubleFromParcel(parcel)
        // Reads into the list already held by the field instead of assigning a new list.
        parcel.readTypedList<Increment>(this.increments, Increment.CREATOR)
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeDoubleToParcel(parcel, this.jackpot)
        writeDoubleToParcel(parcel, this.minimum)
        parcel.writeTypedList(this.increments)
    }

    companion object CREATOR : Parcelable.Creator<AbonoPredefined> {
        override fun createFromParcel(parcel: Parcel): AbonoPredefined {

            return AbonoPredefined(parcel)
        }

        override fun newArray(size: Int): Array<AbonoPredefined?> {
            return arrayOfNulls(size)
        }
    }
}
