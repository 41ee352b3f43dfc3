/*
 * Holds one selectable option (label, value, description, two image URLs, header and subheader)
 * and can be passed through a Parcel. writeToParcel writes the seven strings, readFromParcel reads
 * them back in the same order, and CREATOR rebuilds an instance through the Parcel constructor.
 * MatchesDescriptorHelper reads header and subHeader from these entries to build match column
 * titles.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable
import com.cydabex.beans.AbstractParcelable

class SelectionTypeDesciptor() : AbstractParcelable() {

    var label: String? = null
    var value: String? = null
    var desc: String? = null
    var imgUrl: String? = null
    var imgUrlIcon: String? = null
    var header: String? = null
    var subHeader: String? = null


    /**
     * The order must mirror writeToParcel exactly, or each later field is read into the wrong
     * property.
     */
    override fun readFromParcel(parcel: Parcel) {
        label = readStringFromParcel(parcel)
        value = readStringFromParcel(parcel)
        desc = readStringFromParcel(parcel)
        imgUrl = readStringFromParcel(parcel)
        imgUrlIcon = readStringFromParcel(parcel)
        header = readStringFromParcel(parcel)
        subHeader = readStringFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeStringToParcel(parcel,label)
        writeStringToParcel(parcel,value)
        writeStringToParcel(parcel,desc)
        writeStringToParcel(parcel,imgUrl)
        writeStringToParcel(parcel,imgUrlIcon)
        writeStringToParcel(parcel,header)
        writeStringToParcel(parcel,subHeader)
    }

    /**
     * Sets only value and leaves every other field null.
     */
    constructor(value: String) : this() {
        this.value = value
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    companion object CREATOR : Parcelable.Creator<SelectionTypeDesciptor> {
        override fun createFromParcel(parcel: Parcel): SelectionTypeDesciptor {
            return SelectionTypeDesciptor(parcel)
        }

        override fun newArray(size: Int): Array<SelectionTypeDesciptor?> {
            return arrayOfNulls(size)
        }
    }
}
