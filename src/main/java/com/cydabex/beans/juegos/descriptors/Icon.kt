/*
 * Describes an icon by its type, colours and content, all optional strings, and carries it through
 * Android Parcels. writeToParcel and readFromParcel handle the five fields in the same order. That
 * order must stay aligned, or values land in the wrong field.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable
import com.cydabex.beans.AbstractParcelable

class Icon() : AbstractParcelable() {

    var type: String? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    var borderColor: String? = null
    var content: String? = null

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * type is required here, while the styling fields default to null.
     */
    constructor(type: String, backgroundColor: String? = null, textColor: String? = null, borderColor: String? = null, content: String? = null) : this() {
        this.type = type
        this.backgroundColor = backgroundColor
        this.textColor = textColor
        this.borderColor = borderColor
        this.content = content
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, type)
        writeStringToParcel(dest, backgroundColor)
        writeStringToParcel(dest, textColor)
        writeStringToParcel(dest, borderColor)
        writeStringToParcel(dest, content)
    }

    override fun readFromParcel(parcel: Parcel) {
        type = readStringFromParcel(parcel)
        backgroundColor = readStringFromParcel(parcel)
        textColor = readStringFromParcel(parcel)
        borderColor = readStringFromParcel(parcel)
        content = readStringFromParcel(parcel)
    }

    /**
     * Only the exact lowercase type "text" counts. A null type returns false without throwing,
     * because the literal is the receiver of equals.
     */
    fun isIconString(): Boolean {
        return "text" == type
    }

    companion object CREATOR : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon {
            return Icon(parcel)
        }

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }


}
