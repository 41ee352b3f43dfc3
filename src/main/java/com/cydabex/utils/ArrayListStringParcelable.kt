/*
 * A string list that can be passed in a Parcel by writing and reading its elements in order.
 */
package com.cydabex.utils

import android.os.Parcel
import android.os.Parcelable

class ArrayListStringParcelable : ArrayList<String>, Parcelable {
    constructor() : super()

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // Fills the freshly created empty list from the parcel, in the same order writeToParcel
        // wrote it.
        parcel.readStringList(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(this)
    }

    companion object CREATOR : Parcelable.Creator<ArrayListStringParcelable> {
        override fun createFromParcel(parcel: Parcel): ArrayListStringParcelable {
            return ArrayListStringParcelable(parcel)
        }

        override fun newArray(size: Int): Array<ArrayListStringParcelable?> {
            return arrayOfNulls<ArrayListStringParcelable>(size)
        }
    }
}
