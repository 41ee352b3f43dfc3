/*
 * Holds four optional bank-account text fields and moves them through an Android Parcel using the
 * string helpers inherited from AbstractParcelable. Both the Parcel constructor and CREATOR go
 * through readFromParcel, which must read the fields in the same order writeToParcel writes them.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class BankAccountInfo : AbstractParcelable {

    var description: String? = null
    var account: String? = null
    var standardAccount: String? = null
    var beneficiary: String? = null

    constructor() {}

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * The order is description, account, standardAccount, beneficiary; changing it here or in
     * writeToParcel alone would put each value into the wrong field.
     */
    override fun readFromParcel(parcel: Parcel) {
        description = readStringFromParcel(parcel)
        account = readStringFromParcel(parcel)
        standardAccount = readStringFromParcel(parcel)
        beneficiary = readStringFromParcel(parcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, description)
        writeStringToParcel(dest, account)
        writeStringToParcel(dest, standardAccount)
        writeStringToParcel(dest, beneficiary)
    }

    companion object CREATOR : Parcelable.Creator<BankAccountInfo> {
        override fun createFromParcel(parcel: Parcel): BankAccountInfo {
            return BankAccountInfo(parcel)
        }

        override fun newArray(size: Int): Array<BankAccountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
