/*
 * Moves a state's name, code and availability flag, plus an optional postal code and official
 * retailer, through a Parcel. readFromParcel and writeToParcel must keep the same field order.
 * Both put name before code, even though the properties declare code first.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class StateInfo() : AbstractParcelable() {
    var code: String? = null
    var name: String? = null
    var postalCode: PostalCode? = null
    var available: Boolean? = null
    var officialRetailer: OfficialRetailer? = null

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun readFromParcel(
        dest: Parcel
    ) {
        name = readStringFromParcel(dest)
        code=readStringFromParcel(dest)
        // This presence check pairs with writeObjectToParcel on the write side. When it reports
        // nothing, postalCode keeps its null default and no PostalCode is read.
        if (isObjectPresent(dest)) {
            postalCode = PostalCode(dest)
        }
        available = readBooleanFromParcel(dest)
        if (isObjectPresent(dest)) {
            officialRetailer = OfficialRetailer(dest)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest,name)
        writeStringToParcel(dest,code)
        writeObjectToParcel(dest,postalCode,flags)
        writeBooleanToParcel(dest,available)
        writeObjectToParcel(dest,officialRetailer,flags)
    }

    companion object CREATOR : Parcelable.Creator<StateInfo> {
        override fun createFromParcel(parcel: Parcel): StateInfo {
            return StateInfo(parcel)
        }

        override fun newArray(size: Int): Array<StateInfo?> {
            return arrayOfNulls(size)
        }
    }

}
