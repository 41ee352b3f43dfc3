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

    constructor()

    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    /**
     * The read order must match writeToParcel: the image URL, the two flags, the three fees, then
     * the list.
     */
    override fun readFromParcel(`in`: Parcel) {
        brandingImageUrl = AbstractParcelable.readStringFromParcel(`in`)
        allowLoad = AbstractParcelable.readBooleanFromParcel(`in`)
        allowWithdraw = AbstractParcelable.readBooleanFromParcel(`in`)
        fixedFee = AbstractParcelable.readDoubleFromParcel(`in`)
        variableFee = AbstractParcelable.readDoubleFromParcel(`in`)
        defaultLoad = AbstractParcelable.readDoubleFromParcel(`in`)
        // A fresh list is assigned first because readList appends to the list it is given rather
        // than replacing it.
        popularLoads = ArrayList()
        `in`.readList(popularLoads, null)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        AbstractParcelable.writeStringToParcel(dest, brandingImageUrl)
        AbstractParcelable.writeBooleanToParcel(dest, allowLoad)
        AbstractParcelable.writeBooleanToParcel(dest, allowWithdraw)
        AbstractParcelable.writeDoubleToParcel(dest, fixedFee)
        AbstractParcelable.writeDoubleToParcel(dest, variableFee)
        AbstractParcelable.writeDoubleToParcel(dest, defaultLoad)
        dest.writeList(popularLoads)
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
