package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
class ParentCategory(parcel: Parcel) : AbstractParcelable() {

    var title: String? = null
    var subtitle: String? = null
    private var isRootCategory: Boolean? = null

    init {
        readFromParcel(parcel)
    }

    /**
     * Reads title, subtitle, then isRootCategory, the same order writeToParcel writes them.
     */
    override fun readFromParcel(p: Parcel?) {
        this.title = readStringFromParcel(p)
        this.subtitle = readStringFromParcel(p)
        this.isRootCategory = readBooleanFromParcel(p)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.subtitle)
        // isRootCategory must be set before writing, or the !! throws a NullPointerException.
        AbstractParcelable.writeBooleanToParcel(dest, this.isRootCategory!!)
    }


    companion object CREATOR : Parcelable.Creator<CategoryTree> {
        override fun createFromParcel(parcel: Parcel): CategoryTree {
            return CategoryTree(parcel)
        }

        override fun newArray(size: Int): Array<CategoryTree?> {
            return arrayOfNulls(size)
        }
    }
}
