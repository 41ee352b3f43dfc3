/*
 * Carries one media item's type, title, duration, thumbnail and content, all nullable strings,
 * through an Android Parcel. The Parcel constructor, which CREATOR calls, fills the fields through
 * readFromParcel, so only readFromParcel and writeToParcel must agree on the field order.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class MediaBean : AbstractParcelable {
    var type: String? = null
    var title: String? = null
    var duration: String? = null
    var thumbnail: String? = null
    var content: String? = null

    /**
     * Parcel reads are positional, so these five reads must follow writeToParcel's order exactly.
     */
    override fun readFromParcel(parcel: Parcel) {
        type = readStringFromParcel(parcel)
        title = readStringFromParcel(parcel)
        duration = readStringFromParcel(parcel)
        thumbnail = readStringFromParcel(parcel)
        content = readStringFromParcel(parcel)
    }

    /**
     * This is the only constructor, so every MediaBean is built from a Parcel.
     */
    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, type)
        writeStringToParcel(dest, title)
        writeStringToParcel(dest, duration)
        writeStringToParcel(dest, thumbnail)
        writeStringToParcel(dest, content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaBean> {
        override fun createFromParcel(parcel: Parcel): MediaBean {
            return MediaBean(parcel)
        }

        override fun newArray(size: Int): Array<MediaBean?> {
            return arrayOfNulls(size)
        }
    }
}
