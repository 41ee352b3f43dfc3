/*
 * Wraps a single optional bothSides flag and parcels it with the Boolean helpers; KycMethod nests
 * it as its extra.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class KycMethodExtra : AbstractParcelable{
    var bothSides: Boolean? = null
    /**
     * This is the only value in the parcel, so reading and writing need no ordering beyond this
     * one call.
     */
    override fun readFromParcel(`in`: Parcel) {
        bothSides = readBooleanFromParcel(`in`)
    }

    constructor() {}
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeBooleanToParcel(dest, bothSides)
    }

    constructor(`in`: Parcel) : this() {
        readFromParcel(`in`)
    }
    companion object CREATOR : Parcelable.Creator<KycMethodExtra> {
        override fun createFromParcel(`in`: Parcel): KycMethodExtra {
            return KycMethodExtra(`in`)
        }

        override fun newArray(size: Int): Array<KycMethodExtra?> {
            return arrayOfNulls(size)
        }
    }
}
