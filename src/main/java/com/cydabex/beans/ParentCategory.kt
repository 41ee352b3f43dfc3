/*
 * Holds a category's title, subtitle and root flag and is built only from a Parcel; writeToParcel
 * writes the three back in the same order they are read.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
class ParentCategory(parcel: Parcel) : AbstractParcelable() {

    var title: String? = null
    var subtitle: String? = null
    private var isRootCategory: Boolean? = null

    /**
     * Runs after the property initializers above it, so the parcel values replace their nulls
     * rather than being reset by them.
     */
    init {
        readFromParcel(parcel)
    }

    override fun readFromParcel(p: Parcel?) {
        this.title = readStringFromParcel(p)
        this.subtitle = readStringFromParcel(p)
        this.isRootCategory = readBooleanFromParcel(p)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, this.title)
        writeStringToParcel(dest, this.subtitle)
        writeBooleanToParcel(dest, this.isRootCategory!!)
    }


    companion object CREATOR : Parcelable.Creator<ParentCategory> {
        override fun createFromParcel(parcel: Parcel): ParentCategory {
            return ParentCategory(parcel)
        }

        override fun newArray(size: Int): Array<ParentCategory?> {
            return arrayOfNulls(size)
        }
    }
}
