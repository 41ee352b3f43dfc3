/*
 * Holds the boletoId, sorteoId, juego and sorteoDate of a cancelled boleto and moves them through
 * a Parcel. Instances are built only from a Parcel, through CREATOR, and readFromParcel must
 * mirror writeToParcel: a long, a long, a string, then a long.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class BoletoCancelled : AbstractParcelable {
    var boletoId: Long? = null
    var sorteoId: Long? = null
    var juego: String? = null
    var sorteoDate: Long? = null

    constructor(source: Parcel) {
        readFromParcel(source)
    }

    override fun readFromParcel(parcel: Parcel) {
        boletoId = readLongFromParcel(parcel)
        sorteoId = readLongFromParcel(parcel)
        juego = readStringFromParcel(parcel)
        sorteoDate = readLongFromParcel(parcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeLongToParcel(dest, boletoId)
        writeLongToParcel(dest, sorteoId)
        writeStringToParcel(dest, juego)
        writeLongToParcel(dest, sorteoDate)
    }

    /**
     * Returning 0 reports no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BoletoCancelled> {
        override fun createFromParcel(source: Parcel): BoletoCancelled {
            return BoletoCancelled(source)
        }

        override fun newArray(size: Int): Array<BoletoCancelled?> {
            return arrayOfNulls(size)
        }
    }
}
