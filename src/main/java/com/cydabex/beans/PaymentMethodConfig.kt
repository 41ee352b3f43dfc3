package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
class PaymentMethodConfig : AbstractParcelable {

    var brandingImageUrl: String? = null
    var allowLoad: Boolean = false
    var allowWithdraw: Boolean = false
    var fixedFee: Double? = null
    var variableFee: Double? = null
    var defaultLoad: Double? = null
    /**
     * Starts empty rather than null, so callers can iterate it without a null check.
     */
    var popularLoads: List<Double> = emptyList()
    /**
     * Whether saved methods of this type are listed on the load and on the withdraw screen
     * (allowLoad/allowWithdraw say whether they can be used there). Absent from the answer: listed.
     */
    var allowDisplayLoad: Boolean = true
    var allowDisplayWithdraw: Boolean = true

    constructor()

    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    /**
     * The read order must match writeToParcel: the image URL, the two flags, the three fees, the
     * list, then the two display flags.
     */
    override fun readFromParcel(`in`: Parcel) {
        brandingImageUrl = readStringFromParcel(`in`)
        allowLoad = readBooleanFromParcel(`in`)
        allowWithdraw = readBooleanFromParcel(`in`)
        fixedFee = readDoubleFromParcel(`in`)
        variableFee = readDoubleFromParcel(`in`)
        defaultLoad = readDoubleFromParcel(`in`)
        // A fresh list is assigned first because readList appends to the list it is given rather
        // than replacing it.
        popularLoads = ArrayList()
        `in`.readList(popularLoads, null)
        allowDisplayLoad = readBooleanFromParcel(`in`) ?: true
        allowDisplayWithdraw = readBooleanFromParcel(`in`) ?: true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, brandingImageUrl)
        writeBooleanToParcel(dest, allowLoad)
        writeBooleanToParcel(dest, allowWithdraw)
        writeDoubleToParcel(dest, fixedFee)
        writeDoubleToParcel(dest, variableFee)
        writeDoubleToParcel(dest, defaultLoad)
        dest.writeList(popularLoads)
        writeBooleanToParcel(dest, allowDisplayLoad)
        writeBooleanToParcel(dest, allowDisplayWithdraw)
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodConfig> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodConfig {
            return PaymentMethodConfig(parcel)
        }

        override fun newArray(size: Int): Array<PaymentMethodConfig?> {
            return arrayOfNulls(size)
        }
    }
}
