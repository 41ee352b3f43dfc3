package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable
import com.cydabex.beans.AbstractParcelable

/**
 * Parcelable entry made of a label, an integer value and a default flag.
 */
class MultBetValue() : AbstractParcelable() {


    var label: String = ""
    var value: Int = 0
    var default: Boolean = false
    /** A value the server offers but does not let the user pick shows a disabled button. */
    var enabled: Boolean = true

    /**
     * Fields are read in the order writeToParcel writes them (label, value, default, enabled).
     * Changing one side without the other shifts every field after it.
     */
    override fun readFromParcel(parcel: Parcel) {
        label = readStringFromParcel(parcel)
        value = readIntegerFromParcel(parcel)
        default = readBooleanFromParcel(parcel)
        enabled = readBooleanFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeStringToParcel(parcel, label)
        writeIntegerToParcel(parcel, value)
        writeBooleanToParcel(parcel, default)
        writeBooleanToParcel(parcel, enabled)
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    constructor(label: String, value: Int, default: Boolean) : this() {
        this.label = label
        this.value = value
        this.default = default
    }

    companion object CREATOR : Parcelable.Creator<MultBetValue> {
        override fun createFromParcel(parcel: Parcel): MultBetValue {
            return MultBetValue(parcel)
        }

        override fun newArray(size: Int): Array<MultBetValue?> {
            return arrayOfNulls(size)
        }
    }


}
