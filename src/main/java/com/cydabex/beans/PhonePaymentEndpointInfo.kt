/*
 * Holds a phone payment endpoint's name, payment method, auto-credit flag and amount limits, and
 * moves them through an Android Parcel field by field.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class PhonePaymentEndpointInfo() : AbstractParcelable() {


    var name: String? = null
    var paymentMethod: String? = null
    var autoCredit: Boolean? = null
    var minAmount: Double? = null
    var maxAmount: Double? = null
    var multAmount: Double? = null

    /**
     * Restores an instance by reading the fields in the same order writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun readFromParcel(`in`: Parcel) {
        name = readStringFromParcel(`in`)
        paymentMethod = readStringFromParcel(`in`)
        // Null read values fall back: autoCredit to false, and minAmount and multAmount to 5.0;
        // maxAmount has no fallback and may stay null.
        autoCredit = readBooleanFromParcel(`in`) ?: false
        minAmount = readDoubleFromParcel(`in`) ?: 5.0
        maxAmount = readDoubleFromParcel(`in`)
        multAmount = readDoubleFromParcel(`in`) ?: 5.0
    }

    /**
     * The order here must match readFromParcel exactly, or values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, name)
        writeStringToParcel(dest, paymentMethod)
        writeBooleanToParcel(dest, autoCredit)
        writeDoubleToParcel(dest, minAmount)
        writeDoubleToParcel(dest, maxAmount)
        writeDoubleToParcel(dest, multAmount)
    }

    companion object CREATOR : Parcelable.Creator<PhonePaymentEndpointInfo> {
        override fun createFromParcel(parcel: Parcel): PhonePaymentEndpointInfo {
            return PhonePaymentEndpointInfo(parcel)
        }

        override fun newArray(size: Int): Array<PhonePaymentEndpointInfo?> {
            return arrayOfNulls(size)
        }
    }
}
