/*
 * Carries three nullable Long values, abonoId, boletoId and drawDate, through an Android Parcel.
 * The only constructor reads from a parcel, so instances come from CREATOR or a direct call with a
 * Parcel.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class AbonoNotExecutedCached :AbstractParcelable {

    var abonoId: Long? = null
    var boletoId: Long? = null
    var drawDate: Long? = null

    constructor(source: Parcel) {
        readFromParcel(source)
    }

    /**
     * Reads the three values in the order writeToParcel writes them. Reordering either side shifts
     * every later value into the wrong field.
     */
    override fun readFromParcel(parcel: Parcel?) {
        abonoId = readLongFromParcel(parcel)
        boletoId = readLongFromParcel(parcel)
        drawDate = readLongFromParcel(parcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeLongToParcel(dest, abonoId)
        writeLongToParcel(dest, boletoId)
        writeLongToParcel(dest, drawDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AbonoNotExecutedCached> {
        override fun createFromParcel(parcel: Parcel): AbonoNotExecutedCached {
            return AbonoNotExecutedCached(parcel)
        }

        override fun newArray(size: Int): Array<AbonoNotExecutedCached?> {
            return arrayOfNulls(size)
        }
    }
}
