/*
 * Carries a banner message's id, text, link and region list through an Android Parcel. The Parcel
 * constructor, which CREATOR calls, hands all reading to readFromParcel.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class MensajeBanner() : AbstractParcelable() {
    var id: Long? = null
    var text: String? = null
    var url: String? = null
    var region: MutableList<String>? = null

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * Reads must follow writeToParcel's order: id, text, url, then the list. region is never null
     * after this, because readStringList fills a freshly created list.
     */
    override fun readFromParcel(parcel: Parcel) {
        id = readLongFromParcel(parcel)
        text = readStringFromParcel(parcel)
        url = readStringFromParcel(parcel)
        region = mutableListOf<String>().also { parcel.readStringList(it) }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeLongToParcel(parcel, id)
        parcel.writeString(text)
        parcel.writeString(url)
        parcel.writeStringList(region)
    }

    companion object CREATOR : Parcelable.Creator<MensajeBanner> {
        override fun createFromParcel(parcel: Parcel): MensajeBanner {
            return MensajeBanner(parcel)
        }

        override fun newArray(size: Int): Array<MensajeBanner?> {
            return arrayOfNulls(size)
        }
    }
}
