/*
 * Holds eight boolean filter flags and a list of filter entries, and moves them through an Android
 * Parcel. writeToParcel writes the flags and then the entries, and readFromParcel reads them back
 * in exactly that order. A change to one method must therefore be copied in the other. Both the
 * CREATOR companion and the Parcel constructor rebuild an instance by calling readFromParcel.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class EndPointFilterConfiguration() : AbstractParcelable() {
    var stored: Boolean = false
    var prized: Boolean = false
    var active: Boolean = false
    var all: Boolean = false
    var group: Boolean = false
    var subscribed: Boolean = false
    var archived: Boolean = false
    var individual: Boolean = false
    var filters: MutableList<EndPointFilterEntry> = ArrayList()

    public override fun readFromParcel(parcel: Parcel) {
        // A null flag read from the parcel becomes true, while a new instance starts with every
        // flag false.
        this.stored = readBooleanFromParcel(parcel) ?: true
        this.prized = readBooleanFromParcel(parcel) ?: true
        this.active = readBooleanFromParcel(parcel) ?: true
        this.all = readBooleanFromParcel(parcel) ?: true
        this.group = readBooleanFromParcel(parcel) ?: true
        this.subscribed = readBooleanFromParcel(parcel) ?: true
        this.archived = readBooleanFromParcel(parcel) ?: true
        this.individual = readBooleanFromParcel(parcel) ?: true
        // readTypedList fills the list it is given, so a fresh list is set first to keep entries
        // from an earlier read out.
        this.filters = ArrayList<EndPointFilterEntry>()
        parcel.readTypedList(this.filters, EndPointFilterEntry.CREATOR)
    }

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeBooleanToParcel(parcel, this.stored)
        writeBooleanToParcel(parcel, this.prized)
        writeBooleanToParcel(parcel, this.active)
        writeBooleanToParcel(parcel, this.all)
        writeBooleanToParcel(parcel, this.group)
        writeBooleanToParcel(parcel, this.subscribed)
        writeBooleanToParcel(parcel, this.archived)
        writeBooleanToParcel(parcel, this.individual)
        parcel.writeTypedList(this.filters)
    }

    companion object CREATOR : Parcelable.Creator<EndPointFilterConfiguration> {
        override fun createFromParcel(parcel: Parcel): EndPointFilterConfiguration {
            return EndPointFilterConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<EndPointFilterConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }
}
