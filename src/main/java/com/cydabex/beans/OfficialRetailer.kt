/*
 * Holds a retailer's address and logo and carries them across an Android Parcel through the
 * helpers inherited from AbstractParcelable.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
class OfficialRetailer : AbstractParcelable {

    var address: String? = null

    var logo: String? = null

    constructor()

    constructor(p: Parcel) {
        readFromParcel(p)
    }

    /**
     * Reads address then logo, the order writeToParcel writes them; a Parcel keeps no field names,
     * so swapping either pair shifts every value.
     */
    override fun readFromParcel(p: Parcel) {
        this.address = readStringFromParcel(p)
        this.logo = readStringFromParcel(p)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, this.address)
        writeStringToParcel(dest, this.logo)
    }

    companion object CREATOR : Parcelable.Creator<OfficialRetailer> {
        override fun createFromParcel(parcel: Parcel): OfficialRetailer {
            return OfficialRetailer(parcel)
        }

        override fun newArray(size: Int): Array<OfficialRetailer?> {
            return arrayOfNulls(size)
        }
    }
}
