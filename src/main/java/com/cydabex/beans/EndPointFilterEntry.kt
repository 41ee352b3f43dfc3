/*
 * Describes one filter entry (id, label, image, label flag and descriptor names) and copies it
 * through an Android Parcel, using a fixed field order that read and write must share.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class EndPointFilterEntry() : AbstractParcelable() {
    lateinit var id: String
    lateinit var label: String
    lateinit var image: String
    var imageHasLabel: Boolean = true
    lateinit var descriptors: List<String>

    public override fun readFromParcel(parcel: Parcel) {
        this.id = readStringFromParcel(parcel)
        this.label = readStringFromParcel(parcel)
        // In the stream the flag sits between label and image, and a null read becomes false.
        this.imageHasLabel = readBooleanFromParcel(parcel) ?: false
        this.image = readStringFromParcel(parcel)
        // A null list leaves descriptors unchanged, so on a new instance it stays uninitialised.
        parcel.createStringArrayList()?.let { this.descriptors = it }
    }

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeStringToParcel(parcel, this.id)
        writeStringToParcel(parcel, this.label)
        writeBooleanToParcel(parcel, this.imageHasLabel)
        writeStringToParcel(parcel, this.image)
        parcel.writeStringList(this.descriptors)
    }

    companion object CREATOR : Parcelable.Creator<EndPointFilterEntry> {
        override fun createFromParcel(parcel: Parcel): EndPointFilterEntry {
            return EndPointFilterEntry(parcel)
        }

        override fun newArray(size: Int): Array<EndPointFilterEntry?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }
}
