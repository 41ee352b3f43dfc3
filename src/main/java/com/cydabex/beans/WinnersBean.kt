/*
 * Carries a winners response whose JSON key "object" maps to media, and passes it between Android
 * components as a Parcelable, with CREATOR rebuilding each instance through the Parcel
 * constructor.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class WinnersBean : AbstractParcelable {

    @SerializedName("object")
    var media: WinnerObjectBean? = null
    var status: String? = null

    constructor() {}

    /**
     * Reads the single string that writeToParcel writes, so the two methods must stay in step.
     */
    override fun readFromParcel(`in`: Parcel) {
        this.status = this.readStringFromParcel(`in`)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.writeStringToParcel(dest, status)
    }

    constructor(`in`: Parcel) {
        readFromParcel(`in`)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WinnersBean> {
        override fun createFromParcel(parcel: Parcel): WinnersBean {
            return WinnersBean(parcel)
        }

        override fun newArray(size: Int): Array<WinnersBean?> {
            return arrayOfNulls(size)
        }
    }
}
