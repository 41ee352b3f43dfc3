/*
 * Carries card top-up settings as a Parcelable: amount limits and steps, increment ranges, a
 * debit-only list, native-credit options and a cap on saved cards. The parcel has no field names,
 * so readFromParcel and writeToParcel must touch fields in exactly the same order. Both the parcel
 * constructor and CREATOR go through readFromParcel. Non-null fields fall back to fixed defaults
 * whenever a helper reads back null.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class CreditCardEndpointInfo() : AbstractParcelable() {

    var autoCredit: Boolean? = null
    var automaticCredit: Boolean? = null
    var creditNative: Boolean = false
    var debitOnly: MutableList<String>? = null
    var numMaxCardsToSave: Int? = null
    var creditNativeUrl: String? = null
    var minAmount: Double = 5.0
    var multAmount: Double = 5.0
    var allowEditManuallyAmount: Boolean? = null
    var allowDecimals: Boolean? = null
    var minAmountAllowed: Double? = null
    var incrementRanges: MutableList<Increment>? = null
    var defaultAmount: Double = 0.0

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun readFromParcel(parcel: Parcel) {
        autoCredit = readBooleanFromParcel(parcel)
        automaticCredit = readBooleanFromParcel(parcel)
        creditNative = readBooleanFromParcel(parcel)?: false
        // A null read restores the declared defaults: 5.0 for minAmount and multAmount, and false
        // for creditNative on the line above.
        minAmount = readDoubleFromParcel(parcel)?: 5.0
        multAmount = readDoubleFromParcel(parcel)?: 5.0
        creditNativeUrl = readStringFromParcel(parcel)
        // Unlike its declared initial null, a null read here becomes 0, so an object written with
        // no cap comes back with numMaxCardsToSave of 0.
        numMaxCardsToSave = readIntegerFromParcel(parcel)?: 0

        // createStringArrayList can return null; debitOnly then keeps whatever value it already
        // had rather than being set to null.
        val listAux = parcel.createStringArrayList()
        if (listAux != null) debitOnly = listAux
        allowEditManuallyAmount = readBooleanFromParcel(parcel)
        allowDecimals = readBooleanFromParcel(parcel)
        minAmountAllowed = readDoubleFromParcel(parcel)
        // Read with Increment.CREATOR to match the writeTypedList call in writeToParcel; the
        // element type on both sides must stay Increment.
        incrementRanges = parcel.createTypedArrayList(Increment.CREATOR)
        defaultAmount = readDoubleFromParcel(parcel)?: 0.0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeBooleanToParcel(parcel, autoCredit)
        writeBooleanToParcel(parcel, automaticCredit)
        writeBooleanToParcel(parcel, creditNative)
        writeDoubleToParcel(parcel, minAmount)
        writeDoubleToParcel(parcel, multAmount)
        writeStringToParcel(parcel, creditNativeUrl)
        writeIntegerToParcel(parcel, numMaxCardsToSave)
        parcel.writeStringList(debitOnly)
        writeBooleanToParcel(parcel, allowEditManuallyAmount)
        writeBooleanToParcel(parcel, allowDecimals)
        writeDoubleToParcel(parcel, minAmountAllowed)
        parcel.writeTypedList(incrementRanges)
        writeDoubleToParcel(parcel, defaultAmount)
    }

    companion object CREATOR : Parcelable.Creator<CreditCardEndpointInfo> {
        override fun createFromParcel(parcel: Parcel): CreditCardEndpointInfo {
            return CreditCardEndpointInfo(parcel)
        }

        override fun newArray(size: Int): Array<CreditCardEndpointInfo?> {
            return arrayOfNulls(size)
        }
    }

}
