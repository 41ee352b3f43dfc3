/*
 * Carries a list of filter entries through an Android Parcel as one typed list, rebuilt by the
 * CREATOR companion or the Parcel constructor.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class EndPointFilterInfo() : AbstractParcelable() {
    lateinit var filters: MutableList<EndPointFilterEntry>

    public override fun readFromParcel(parcel: Parcel) {
        this.filters = ArrayList<EndPointFilterEntry>()
        parcel.readTypedList(this.filters, EndPointFilterEntry.CREATOR)
    }

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        // filters is lateinit, so writing an instance whose list was never assigned throws
        // UninitializedPropertyAccessException.
        parcel.writeTypedList(this.filters)
    }

    companion object CREATOR : Parcelable.Creator<EndPointFilterInfo> {
        override fun createFromParcel(parcel: Parcel): EndPointFilterInfo {
            return EndPointFilterInfo(parcel)
        }

        override fun newArray(size: Int): Array<EndPointFilterInfo?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }
}
