/*
 * Carries three optional Double values, from, to and increment, and round-trips them through a
 * Parcel using the AbstractParcelable helpers.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class Increment : AbstractParcelable {
    var from: Double? = null
    var to: Double? = null
    var increment: Double? = null
    /**
     * The order must stay from, to, increment to match writeToParcel, because Parcel values are
     * read back by position only.
     */
    override fun readFromParcel(`in`: Parcel) {
        from = readDoubleFromParcel(`in`)
        to = readDoubleFromParcel(`in`)
        increment = readDoubleFromParcel(`in`)
    }

    constructor() {}
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeDoubleToParcel(parcel,from)
        writeDoubleToParcel(parcel,to)
        writeDoubleToParcel(parcel,increment)
    }

    constructor(`in`: Parcel) : this() {
        readFromParcel(`in`)
    }

    companion object CREATOR : Parcelable.Creator<Increment> {
        override fun createFromParcel(`in`: Parcel): Increment {
            return Increment(`in`)
        }

        override fun newArray(size: Int): Array<Increment?> {
            return arrayOfNulls(size)
        }
    }
}
