/*
 * Holds a state name and code that round-trip through a Parcel. They are read back in the order
 * they were written, name before code. The no-argument constructor leaves both null so the object
 * can be built by hand.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class StateInfoResponse() : AbstractParcelable() {
    var stateName: String?=null
    var stateCode: String?=null

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun readFromParcel(parcel: Parcel) {
        stateName=readStringFromParcel(parcel)
        stateCode=readStringFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeStringToParcel(parcel,stateName)
        writeStringToParcel(parcel,stateCode)
    }

    /**
     * Prints both fields; a null value shows as the text null.
     */
    override fun toString(): String {
        return "StateInfoResponse(stateName=$stateName, stateCode=$stateCode)"
    }

    companion object CREATOR : Parcelable.Creator<StateInfoResponse> {
        override fun createFromParcel(parcel: Parcel): StateInfoResponse {
            return StateInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<StateInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
