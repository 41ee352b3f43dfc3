/*
 * Pairs a client id with a list of AbonoNotExecutedCached entries and moves both through an
 * Android Parcel. Every instance reads from a parcel in its init block. That block runs after both
 * fields are set to null, so the list is created during the read.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class AbonosNotExecutedCached(source: Parcel) :  AbstractParcelable() {
    var abonosNotExecutedCache: ArrayList<AbonoNotExecutedCached>? = null
    var clienteId: Long? = null

    init {
        readFromParcel(source)
    }

    override fun readFromParcel(`in`: Parcel) {
        clienteId = readLongFromParcel(`in`)
        // Reuses the current list if there is one. Once this method returns normally, the field is
        // never null.
        val cache = abonosNotExecutedCache ?: ArrayList()
        `in`.readTypedList(cache, AbonoNotExecutedCached.CREATOR)
        abonosNotExecutedCache = cache
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeLongToParcel(dest, clienteId)
        dest.writeTypedList(abonosNotExecutedCache)
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<AbonosNotExecutedCached> {
        override fun createFromParcel(source: Parcel): AbonosNotExecutedCached {
            return AbonosNotExecutedCached(source)
        }

        override fun newArray(size: Int): Array<AbonosNotExecutedCached?> {
            return arrayOfNulls(size)
        }
    }
}
