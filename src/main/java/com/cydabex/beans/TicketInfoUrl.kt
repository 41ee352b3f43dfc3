/*
 * Parcels a default URL plus a list of per-region TicketInfo entries. TicketInfo.CREATOR rebuilds
 * each entry when the list is read back.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class TicketInfoUrl : AbstractParcelable {

    var defaultUrl: String? = null
    var regions: MutableList<TicketInfo> = mutableListOf()

    constructor()
    constructor(`in`: Parcel) {
        readFromParcel(`in`)
    }

    override fun readFromParcel(`in`: Parcel) {
        defaultUrl = readStringFromParcel(`in`)
        // Fills the existing regions list in place. This must follow the defaultUrl read because
        // writeToParcel writes that string first.
        `in`.readTypedList(regions, TicketInfo.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultUrl)
        dest.writeTypedList(regions)
    }

    companion object CREATOR : Parcelable.Creator<TicketInfoUrl> {
        override fun createFromParcel(`in`: Parcel): TicketInfoUrl {
            return TicketInfoUrl(`in`)
        }

        override fun newArray(size: Int): Array<TicketInfoUrl?> {
            return arrayOfNulls(size)
        }
    }

}
