/*
 * Wraps a single postal code prefix so it can be passed between Android components as a Parcel.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class PostalCode() : AbstractParcelable() {

    var prefix: String? = null

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * Reads only prefix, the single value writeToParcel writes, so the two must change together.
     */
    override fun readFromParcel(`in`: Parcel) {

        prefix = readStringFromParcel(`in`)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, prefix)
    }

    companion object CREATOR : Parcelable.Creator<PostalCode> {
        override fun createFromParcel(parcel: Parcel): PostalCode {
            return PostalCode(parcel)
        }

        override fun newArray(size: Int): Array<PostalCode?> {
            return arrayOfNulls(size)
        }
    }
}
