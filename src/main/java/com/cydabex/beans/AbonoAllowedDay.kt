/*
 * Holds a day string and an hour string and carries them through an Android Parcel using the
 * CREATOR companion. Writing puts day before hour, and reading takes them back in that same order.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class AbonoAllowedDay : AbstractParcelable {
    var day: String? = null
    var hour: String? = null

    constructor() {}

    override fun readFromParcel(parcel: Parcel) {

        this.day = readStringFromParcel(parcel)
        this.hour = readStringFromParcel(parcel)
    }

    /**
     * Runs the empty constructor first and then fills both fields from the parcel, so CREATOR can
     * rebuild an instance in one call.
     */
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeStringToParcel(parcel, this.day)
        writeStringToParcel(parcel, this.hour)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AbonoAllowedDay> {
        override fun createFromParcel(parcel: Parcel): AbonoAllowedDay {

            return AbonoAllowedDay(parcel)
        }

        override fun newArray(size: Int): Array<AbonoAllowedDay?> {
            return arrayOfNulls(size)
        }
    }
}
