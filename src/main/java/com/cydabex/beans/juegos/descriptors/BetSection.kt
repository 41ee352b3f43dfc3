/*
 * Carries a bet section's id, order, label, info text, list of bet strings and grouped flag, and
 * moves them through an Android Parcel using the AbstractParcelable helpers. writeToParcel and
 * readFromParcel handle the fields in one fixed sequence, and CREATOR rebuilds an instance through
 * the Parcel constructor.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable

import com.cydabex.beans.AbstractParcelable

class BetSection : AbstractParcelable {

    var id: String? = null
    var order: Int? = null
    var label: String? = null
    var info: String? = null
    var bets: List<String>? = null
    var grouped = false

    constructor() {
        bets = ArrayList()
    }

    constructor(
        id: String? = null,
        order: Int? = null,
        label: String? = null,
        info: String? = null,
        bets: List<String>? = ArrayList(),
        grouped: Boolean = false
    ) {
        this.id = id
        this.order = order
        this.label = label
        this.info = info
        this.bets = bets
        this.grouped = grouped
    }

    /**
     * bets is set to an empty mutable list before reading, because readFromParcel hands it to
     * readList, which fills the existing list instead of creating one.
     */
    constructor(`in`: Parcel) {
        bets = ArrayList()
        readFromParcel(`in`)
    }

    override fun readFromParcel(`in`: Parcel) {
        this.id = readStringFromParcel(`in`)
        this.order = readIntegerFromParcel(`in`)
        this.label = readStringFromParcel(`in`)
        this.info = readStringFromParcel(`in`)
        `in`.readList(this.bets!!, null)
        this.grouped = readBooleanFromParcel(`in`)
    }

    /**
     * This field order must match readFromParcel exactly; Parcel data is read back by position, so
     * reordering one side shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, id)
        writeIntegerToParcel(dest, order)
        writeStringToParcel(dest, label)
        writeStringToParcel(dest, info)
        dest.writeList(bets)
        writeBooleanToParcel(dest, grouped)
    }

    companion object CREATOR : Parcelable.Creator<BetSection> {
        override fun createFromParcel(parcel: Parcel): BetSection {
            return BetSection(parcel)
        }

        override fun newArray(size: Int): Array<BetSection?> {
            return arrayOfNulls(size)
        }
    }
}
