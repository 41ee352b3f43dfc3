/*
 * Holds one closed group (id, name, image URL, balance, balance mode, member count) plus an
 * isShown display flag, and moves it through a Parcel. readFromParcel reads the fields in the same
 * order that writeToParcel writes them, so the two must change together. equals and hashCode both
 * cover every field except isShown, which keeps them consistent: two groups that differ only in
 * visibility are equal and hash alike.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class GroupClosedMX : AbstractParcelable {

    var groupId: Int? = null
    var groupName: String? = null
    var groupImageUrl: String? = null
    var groupBalance: Double? = null
    var groupBalanceMode: String? = null
    var groupNumMembers: Int? = null
    var isShown: Boolean = false

    /**
     * This is the only constructor, so every instance is built from a Parcel, either directly or
     * through CREATOR.
     */
    constructor(source: Parcel) {
        readFromParcel(source)
    }

    override fun readFromParcel(`in`: Parcel?) {
        groupId = readIntegerFromParcel(`in`)
        groupName = readStringFromParcel(`in`)
        groupImageUrl = readStringFromParcel(`in`)
        groupBalance = readDoubleFromParcel(`in`)
        groupBalanceMode = readStringFromParcel(`in`)
        groupNumMembers = readIntegerFromParcel(`in`)
        isShown = readBooleanFromParcel(`in`)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires exactly the same runtime class, so a subclass instance never equals a
        // GroupClosedMX.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as GroupClosedMX

        if (groupId != that.groupId) return false
        if (groupName != that.groupName) return false
        if (groupImageUrl != that.groupImageUrl) return false
        if (groupBalance != that.groupBalance) return false
        if (groupBalanceMode != that.groupBalanceMode) return false
        return groupNumMembers == that.groupNumMembers
    }

    override fun hashCode(): Int {
        // With groupId 5 and every other field null, the five multiply-by-31 steps give 143145755.
        // Larger values wrap silently on Int overflow.
        var result = groupId ?: 0
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + (groupImageUrl?.hashCode() ?: 0)
        result = 31 * result + (groupBalance?.hashCode() ?: 0)
        result = 31 * result + (groupBalanceMode?.hashCode() ?: 0)
        result = 31 * result + (groupNumMembers ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(groupId)
        parcel.writeString(groupName)
        parcel.writeString(groupImageUrl)
        parcel.writeValue(groupBalance)
        parcel.writeString(groupBalanceMode)
        parcel.writeValue(groupNumMembers)
        writeBooleanToParcel(parcel, isShown)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupClosedMX> {
        override fun createFromParcel(parcel: Parcel): GroupClosedMX {
            return GroupClosedMX(parcel)
        }

        override fun newArray(size: Int): Array<GroupClosedMX?> {
            return arrayOfNulls(size)
        }
    }
}
