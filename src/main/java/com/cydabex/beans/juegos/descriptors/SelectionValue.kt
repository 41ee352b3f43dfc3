/*
 * Holds one chosen value plus a highlight flag, and can be passed through a Parcel. Equality and
 * hashing use only value.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable
import com.cydabex.beans.AbstractParcelable

class SelectionValue() : AbstractParcelable() {

    var value: String = ""
    var highlighted: Boolean = false
    /**
     * highlighted is ignored, so ("1", true) equals ("1", false). In a set, whichever is added
     * first stays.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionValue) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun readFromParcel(parcel: Parcel) {
        // A null string read from the parcel becomes "", which keeps value non-null for equals and
        // hashCode.
        value = readStringFromParcel(parcel) ?: ""
        highlighted = readBooleanFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeStringToParcel(parcel, value)
        writeBooleanToParcel(parcel, highlighted)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    constructor(value: String, highlighted: Boolean) : this() {
        this.value = value
        this.highlighted = highlighted
    }
    /**
     * Defaults highlighted to false.
     */
    constructor(value: String) : this(value, false)

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    companion object CREATOR : Parcelable.Creator<SelectionValue> {
        override fun createFromParcel(parcel: Parcel): SelectionValue {
            return SelectionValue(parcel)
        }

        override fun newArray(size: Int): Array<SelectionValue?> {
            return arrayOfNulls(size)
        }
    }
}
