/*
 * Describes one configurable action button: the action types it may perform, the platforms that
 * show it, and its label, image, colours, target URL, contact and message. As a Parcelable, its
 * Parcel constructor fills a default instance through readFromParcel. The read and write methods
 * must use the same field order.
 */
package com.cydabex.beans.actionButtons

import android.os.Parcel
import android.os.Parcelable

import com.cydabex.beans.AbstractParcelable

class ActionButtonInfo : AbstractParcelable {

    /**
     * Held in order of preference, because ActionButtonsInfoContainer tries each type in turn.
     */
    var types: List<String> = emptyList()
    /**
     * ActionButtonsInfoContainer turns an entry into a button only if this list contains
     * "ANDROID".
     */
    var platforms: List<String> = emptyList()
    var label: String? = null
    var image: String? = null
    var firstColor: String? = null
    var secondColor: String? = null
    var fontColor: String? = null
    var borderColor: String? = null
    var url: String? = null
    var contact: String? = null
    var message: String? = null

    constructor()

    constructor(`in`: Parcel) : this() {
        readFromParcel(`in`)
    }

    override fun readFromParcel(parcel: Parcel) {
        with(parcel) {
            // readStringList fills the new ArrayList in place, and also returns that filled list.
            // Inside with(parcel), readStringFromParcel still resolves to the inherited helper
            // because Parcel has no method of that name.
            types = ArrayList<String>().also { readStringList(it) }
            platforms = ArrayList<String>().also { readStringList(it) }
            label = readStringFromParcel(parcel)
            image = readStringFromParcel(parcel)
            firstColor = readStringFromParcel(parcel)
            secondColor = readStringFromParcel(parcel)
            fontColor = readStringFromParcel(parcel)
            borderColor = readStringFromParcel(parcel)
            url = readStringFromParcel(parcel)
            contact = readStringFromParcel(parcel)
            message = readStringFromParcel(parcel)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeStringList(types)
            writeStringList(platforms)
            writeStringToParcel(dest, label)
            writeStringToParcel(dest, image)
            writeStringToParcel(dest, firstColor)
            writeStringToParcel(dest, secondColor)
            writeStringToParcel(dest, fontColor)
            writeStringToParcel(dest, borderColor)
            writeStringToParcel(dest, url)
            writeStringToParcel(dest, contact)
            writeStringToParcel(dest, message)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActionButtonInfo> {
        override fun createFromParcel(parcel: Parcel): ActionButtonInfo {
            return ActionButtonInfo(parcel)
        }

        override fun newArray(size: Int): Array<ActionButtonInfo?> {
            return arrayOfNulls(size)
        }
    }

}
