/*
 * Describes a transfer endpoint for parceling: a display name, a logo URL, two optional
 * AccountEndpointInfo endpoints, a list of HTML strings and an optional NativeInfo. Reading walks
 * the fields in the same order writeToParcel writes them, so any added field must go in the same
 * slot on both sides.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class TransferEndpointInfo : AbstractParcelable {

    var displayName: String? = null
    var logoUrl: String? = null
    var virtualAccountEndpoint: AccountEndpointInfo? = null
    var createVirtualAccountEndPoint: AccountEndpointInfo? = null
    var htmlBasicInfo: MutableList<String> = mutableListOf()
    var nativeInfo: NativeInfo? = null

    constructor()
    constructor(`in`: Parcel) {
        readFromParcel(`in`)
    }

    override fun readFromParcel(`in`: Parcel) {
        displayName = `in`.readString()
        logoUrl = `in`.readString()
        // Each endpoint is read only when isObjectPresent reports data, leaving the field null
        // otherwise.
        if (isObjectPresent(`in`)) {
            virtualAccountEndpoint = AccountEndpointInfo(`in`)
        }
        if (isObjectPresent(`in`)) {
            createVirtualAccountEndPoint = AccountEndpointInfo(`in`)
        }
        // Appends the parceled strings to the existing htmlBasicInfo list.
        `in`.readList(htmlBasicInfo, null)
        nativeInfo = `in`.readParcelable(NativeInfo::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeString(logoUrl)
        dest.writeParcelable(virtualAccountEndpoint,flags)
        dest.writeParcelable(createVirtualAccountEndPoint, flags)
        dest.writeList(htmlBasicInfo)
        dest.writeParcelable(nativeInfo, flags)
    }

    companion object CREATOR : Parcelable.Creator<TransferEndpointInfo> {
        override fun createFromParcel(`in`: Parcel): TransferEndpointInfo {
            return TransferEndpointInfo(`in`)
        }

        override fun newArray(size: Int): Array<TransferEndpointInfo?> {
            return arrayOfNulls(size)
        }
    }
}
