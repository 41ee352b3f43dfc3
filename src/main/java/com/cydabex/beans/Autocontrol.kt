/*
 * Holds a nullable showMenu flag and an optional ElroRo object and carries them through an Android
 * Parcel. Every instance is built from a parcel, because the primary constructor reads in its init
 * block.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class Autocontrol(`in`: Parcel) : AbstractParcelable() {

    var showMenu: Boolean? = null
    var elroRo: ElroRo? = null

    init{
        readFromParcel(`in`)
    }

    override fun readFromParcel(`in`: Parcel) {
        showMenu = readBooleanFromParcel(`in`)
        // A presence marker precedes elroRo. When it is absent nothing more is read, and
        // the field stays null.
        if(isObjectPresent(`in`)) elroRo = ElroRo(`in`)

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeBooleanToParcel(dest, showMenu)
        // What this writes must match the presence check in readFromParcel, which decides whether
        // an ElroRo is read back.
        writeObjectToParcel(dest, elroRo, flags)
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<Autocontrol> {
        override fun createFromParcel(parcel: Parcel): Autocontrol {
            return Autocontrol(parcel)
        }

        override fun newArray(size: Int): Array<Autocontrol?> {
            return arrayOfNulls(size)
        }
    }
}
