/*
 * Holds one saved, unfinished play for a client and lets Android pass it between components as a
 * Parcel. The Parcel constructor, which CREATOR calls, fills the fields through readFromParcel,
 * and writeToParcel emits them. Both walk the same field order, so a new field must go into both
 * at the same position. Otherwise every later value is read into the wrong field.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class UnfinishedPlay() : AbstractParcelable() {

    var id: Long = 0
    var clienteId: Long = 0
    var clienteMail: String? = null
    var clienteBalance: Double? = null
    var play: String? = null
    var comments: String? = null
    var extraInfo: String? = null
    var sorteo: ProximoSorteo? = null
    var create: Long? = null


    class ExtraInfo {
        var type: Types? = null

        enum class Types {
            JugadaDescriptor, Jugada, JugadaLoteria, JugadaMultiple, Participacion, ParticipacionMultiple, Repeticion
        }
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun readFromParcel(source: Parcel?) {
        id = readLongFromParcel(source)
        clienteId = readLongFromParcel(source)
        clienteMail = readStringFromParcel(source)
        clienteBalance = readDoubleFromParcel(source)
        play = readStringFromParcel(source)
        comments = readStringFromParcel(source)
        extraInfo = readStringFromParcel(source)
        // create comes before sorteo here, even though sorteo is declared first, to match the
        // order in writeToParcel.
        create = readLongFromParcel(source)
        // This pairs with writeObjectToParcel below. When the marker reports no object, sorteo
        // keeps its null default and nothing more is read.
        if (isObjectPresent(source)) {
            sorteo = ProximoSorteo(source)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeLongToParcel(dest, id)
        writeLongToParcel(dest, clienteId)
        writeStringToParcel(dest, clienteMail)
        writeDoubleToParcel(dest, clienteBalance)
        writeStringToParcel(dest, play)
        writeStringToParcel(dest, comments)
        writeStringToParcel(dest, extraInfo)
        writeLongToParcel(dest, create)
        writeObjectToParcel(dest, sorteo, flags)
    }

    companion object CREATOR : Parcelable.Creator<UnfinishedPlay> {
        override fun createFromParcel(parcel: Parcel): UnfinishedPlay {
            return UnfinishedPlay(parcel)
        }

        override fun newArray(size: Int): Array<UnfinishedPlay?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
