/*
 * Carries a URL path and a method string through an Android Parcel, reading and writing the two
 * strings in the same order.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class AccountEndpointInfo : AbstractParcelable {
    var urlPath: String? = null
    var method: String? = null

    constructor()
    /**
     * Rebuilds the fields straight from a parcel positioned at this object's data.
     */
    constructor(`in`: Parcel) {
        readFromParcel(`in`)
    }

    override fun readFromParcel(`in`: Parcel) {
        urlPath = `in`.readString()
        method = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(urlPath)
        dest.writeString(method)

    }

    /**
     * Named CREATOR so the framework finds it when unparceling this type.
     */
    companion object CREATOR : Parcelable.Creator<AccountEndpointInfo> {
        override fun createFromParcel(`in`: Parcel): AccountEndpointInfo {
            return AccountEndpointInfo(`in`)
        }

        override fun newArray(size: Int): Array<AccountEndpointInfo?> {
            return arrayOfNulls(size)
        }
    }
}
