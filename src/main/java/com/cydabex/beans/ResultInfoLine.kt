package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * One labelled line of a draw's results or of its jackpots: a text value, or an amount when there
 * is no text.
 */
class ResultInfoLine : AbstractParcelable {
    var label: String? = null
    var value: String? = null
    var amount: Double? = null

    /**
     * Fields come back in the order writeToParcel stores them: label, value, amount.
     */
    override fun readFromParcel(`in`: Parcel) {
        label = readStringFromParcel(`in`)
        value = readStringFromParcel(`in`)
        amount = readDoubleFromParcel(`in`)
    }

    constructor() {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeStringToParcel(parcel, label)
        writeStringToParcel(parcel, value)
        writeDoubleToParcel(parcel, amount)
    }

    constructor(`in`: Parcel) : this() {
        readFromParcel(`in`)
    }

    companion object CREATOR : Parcelable.Creator<ResultInfoLine> {
        override fun createFromParcel(`in`: Parcel): ResultInfoLine {
            return ResultInfoLine(`in`)
        }

        override fun newArray(size: Int): Array<ResultInfoLine?> {
            return arrayOfNulls(size)
        }
    }
}
