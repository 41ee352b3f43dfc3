/*
 * Carries a KYC status, which defaults to NONE, and an optional comment through a Parcel, with the
 * status written as its enum name.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class Kyc : AbstractParcelable {
    var status: Status = Status.NONE

    var comment : String? = null

    override fun readFromParcel(`in`: Parcel?) {
        // Reads status and then comment, the order in which writeToParcel writes them. The name is
        // turned back into a Status with valueOf, which throws for a name that matches no
        // constant.
        val statusParcel = readStringFromParcel(`in`)
        status = Status.valueOf(statusParcel)
        comment = readStringFromParcel(`in`)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status.name)
        dest.writeString(comment)
    }

    constructor(`in`: Parcel) {
        readFromParcel(`in`)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class Status {
        NONE, PENDING, OK, DENIED, EXPIRED
    }

    companion object CREATOR : Parcelable.Creator<Kyc> {
        override fun createFromParcel(`in`: Parcel): Kyc {
            return Kyc(`in`)
        }

        override fun newArray(size: Int): Array<Kyc?> {
            return arrayOfNulls(size)
        }
    }
}
