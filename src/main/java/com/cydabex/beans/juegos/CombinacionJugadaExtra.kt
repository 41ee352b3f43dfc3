/*
 * Wraps an optional string id as a Parcelable extra option for a combination. Equality and
 * hashCode use only the id, so two instances with the same id, or both null, compare equal and
 * hash alike. The Parcel constructor reads back the single string that writeToParcel writes. The
 * Types enum keeps predefined instances to compare against.
 */
package com.cydabex.beans.juegos

import android.os.Parcel
import android.os.Parcelable

import com.cydabex.beans.AbstractParcelable

class CombinacionJugadaExtra() : AbstractParcelable() {
    var id: String? = null
        private set

    constructor(id: String) : this() {
        this.id = id
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        writeStringToParcel(parcel, id)
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is CombinacionJugadaExtra) false else other.id == id
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }


    override fun readFromParcel(parcel: Parcel?) {
        id = readStringFromParcel(parcel)
    }

    /**
     * Each constant carries a ready-made extra; since equality is id-based, any instance with the
     * same id matches it.
     */
    enum class Types(val extra: CombinacionJugadaExtra) {
        BONOLOTO_SEMANAL(CombinacionJugadaExtra("semanal")),
    }

    companion object CREATOR : Parcelable.Creator<CombinacionJugadaExtra> {
        override fun createFromParcel(parcel: Parcel): CombinacionJugadaExtra {
            return CombinacionJugadaExtra(parcel)
        }

        override fun newArray(size: Int): Array<CombinacionJugadaExtra?> {
            return arrayOfNulls(size)
        }
    }
}
