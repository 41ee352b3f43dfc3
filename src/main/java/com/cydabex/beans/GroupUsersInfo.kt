/*
 * Holds optional group size limits and the message for exceeding them, and moves them across an
 * Android Parcel. The CREATOR companion builds each instance with the Parcel constructor, which
 * runs readFromParcel.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class GroupUsersInfo : AbstractParcelable {
    var maxUsers: Int? = null
    var maxAdminUsers: Int? = null
    var groupMembersMaxExceededMessage: String? = null
    /**
     * Reads fields in the same order that writeToParcel writes them; swapping any two would shift
     * every later value onto the wrong field.
     */
    override fun readFromParcel(`in`: Parcel) {
        maxUsers = readIntegerFromParcel(`in`)
        maxAdminUsers = readIntegerFromParcel(`in`)
        groupMembersMaxExceededMessage = readStringFromParcel(`in`)
    }

    constructor() {}
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeIntegerToParcel(parcel, maxUsers)
        writeIntegerToParcel(parcel, maxAdminUsers)
        writeStringToParcel(parcel, groupMembersMaxExceededMessage)
    }

    constructor(`in`: Parcel) : this() {
        readFromParcel(`in`)
    }

    companion object CREATOR : Parcelable.Creator<GroupUsersInfo> {
        override fun createFromParcel(`in`: Parcel): GroupUsersInfo {
            return GroupUsersInfo(`in`)
        }

        override fun newArray(size: Int): Array<GroupUsersInfo?> {
            return arrayOfNulls(size)
        }
    }
}
