/*
 * Describes one deposit account entry (description, account, colour, image and an optional nested
 * InfoExtra) as a Parcelable. Four strings are written first and the nested InfoExtra last.
 * CreditEndpointInfo reads lists of these through CREATOR.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class DepositAccountInfo() : AbstractParcelable() {
    var description: String? = null
    var account: String? = null
    var color: String? = null
    var image: String? = null
    var infoExtra : InfoExtra? = null

    /**
     * The parcel constructor reads directly with readString instead of calling readFromParcel, so
     * both read paths must be kept in the same field order as writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        description = parcel.readString()
        account = parcel.readString()
        color = parcel.readString()
        image = parcel.readString()
        infoExtra = parcel.readParcelable(InfoExtra::class.java.classLoader)
    }

    override fun readFromParcel(parcel: Parcel) {
        description = readStringFromParcel(parcel)
        account = readStringFromParcel(parcel)
        color = readStringFromParcel(parcel)
        image = readStringFromParcel(parcel)
        infoExtra = parcel.readParcelable(InfoExtra::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(account)
        parcel.writeString(color)
        parcel.writeString(image)
        parcel.writeParcelable(infoExtra, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DepositAccountInfo> {
        override fun createFromParcel(parcel: Parcel): DepositAccountInfo {
            return DepositAccountInfo(parcel)
        }

        override fun newArray(size: Int): Array<DepositAccountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
