/*
 * Pairs a region code with a URL and parcels them, so that a list of these can be embedded in
 * TicketInfoUrl.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class TicketInfo : AbstractParcelable {

    var regionCode: String? = null
    var url : String? = null

    constructor()
    constructor(`in`: Parcel) {
        readFromParcel(`in`)
    }

    /**
     * Reads back regionCode and then url through readStringFromParcel, the same order
     * writeToParcel writes them.
     */
    override fun readFromParcel(`in`: Parcel?) {
        regionCode = readStringFromParcel(`in`)
        url = readStringFromParcel(`in`)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regionCode)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<TicketInfo> {
        override fun createFromParcel(`in`: Parcel): TicketInfo {
            return TicketInfo(`in`)
        }

        override fun newArray(size: Int): Array<TicketInfo?> {
            return arrayOfNulls(size)
        }
    }
}
