/*
 * Parcelable node with a title, a subtitle, a groupKey, a private root flag and an optional
 * parentCategory. Instances are built only from a Parcel. readFromParcel reads three strings and
 * the flag, then checks a presence marker before building ParentCategory from the same Parcel.
 * This mirrors writeObjectToParcel in writeToParcel.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class CategoryTree : AbstractParcelable {

    var title: String? = null
    var subtitle: String? = null
    var groupKey: String? = null
    private var isRootCategory: Boolean? = null
    var parentCategory: ParentCategory? = null

    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    override fun readFromParcel(parcel: Parcel?) {
        title = readStringFromParcel(parcel)
        subtitle = readStringFromParcel(parcel)
        groupKey = readStringFromParcel(parcel)
        isRootCategory = readBooleanFromParcel(parcel)

        if (isObjectPresent(parcel)) {
            parentCategory = ParentCategory(parcel!!)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeStringToParcel(parcel, title)
        writeStringToParcel(parcel, subtitle)
        writeStringToParcel(parcel, groupKey)
        // Throws if isRootCategory is null; it is assigned only in readFromParcel.
        writeBooleanToParcel(parcel, isRootCategory!!)
        writeObjectToParcel(parcel, parentCategory, flags)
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
