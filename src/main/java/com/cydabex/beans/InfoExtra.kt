/*
 * Describes one extra item with a description, a string value and an IMAGE or TEXT kind, and
 * parcels the kind by its enum name.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class InfoExtra : AbstractParcelable {

    var type: InfoExtraType? = null
    var description: String? = null
    var value: String? = null

    override fun readFromParcel(`in`: Parcel) {
        description = readStringFromParcel(`in`)
        // The kind travels as its enum name. A null name leaves type null, while a name that
        // matches no constant makes valueOf throw IllegalArgumentException.
        val sType = readStringFromParcel(`in`)
        type = sType?.let { InfoExtraType.valueOf(it) }
        value = readStringFromParcel(`in`)
    }

    constructor() {}
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, description)
        writeStringToParcel(dest, type?.name)
        writeStringToParcel(dest, value)
    }

    constructor(`in`: Parcel) : this()  {
        readFromParcel(`in`)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class InfoExtraType {
        IMAGE, TEXT
    }

    companion object CREATOR : Parcelable.Creator<InfoExtra> {
        override fun createFromParcel(`in`: Parcel): InfoExtra {
            return InfoExtra(`in`)
        }

        override fun newArray(size: Int): Array<InfoExtra?> {
            return arrayOfNulls(size)
        }
    }
}
