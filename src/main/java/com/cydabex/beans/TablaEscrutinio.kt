/*
 * Parcels a table made of an optional header row, a list of EscrutinioTableRow rows and optional
 * string notes. Fields are read in the order they are written: the header behind a presence
 * marker, then the typed row list, then the string list.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class TablaEscrutinio() : AbstractParcelable() {
    var header: EscrutinioTableRow? = null
    var rows = ArrayList<EscrutinioTableRow>()
    var notes: ArrayList<String>? = null


    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun readFromParcel(dest: Parcel) {
        if (isObjectPresent(dest)) {
            header = EscrutinioTableRow(dest)
        }
        // readTypedList fills the existing rows list in place rather than assigning a new one. A
        // null notes list read back leaves notes null.
        dest.readTypedList(rows, EscrutinioTableRow.CREATOR)
        dest.createStringArrayList()?.let {
            notes = it
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeObjectToParcel(dest, header, flags)
        dest.writeTypedList(rows)
        dest.writeStringList(notes)
    }

    companion object CREATOR : Parcelable.Creator<TablaEscrutinio> {
        override fun createFromParcel(parcel: Parcel): TablaEscrutinio {
            return TablaEscrutinio(parcel)
        }

        override fun newArray(size: Int): Array<TablaEscrutinio?> {
            return arrayOfNulls(size)
        }
    }

}
