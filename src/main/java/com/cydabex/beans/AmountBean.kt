/*
 * Holds an amount, a saved-card alias, a token, a favorite flag and a security string, and passes
 * them through an Android Parcel via CREATOR. Reading and writing handle the five fields in one
 * fixed order: amount, saveCardAlias, token, favorite, security.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class AmountBean : AbstractParcelable {

    var amount :Int? = null

    var saveCardAlias :String? = null

    var token :String? = null

    var favorite: Boolean? = null

    var security :String? = null

    constructor()

    override fun readFromParcel(parcel: Parcel) {
        amount = readIntegerFromParcel(parcel)
        saveCardAlias = readStringFromParcel(parcel)
        token = readStringFromParcel(parcel)
        favorite = readBooleanFromParcel(parcel)
        security = readStringFromParcel(parcel)
    }

    /**
     * Chains to the empty constructor and then reads every field from the parcel.
     */
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeIntegerToParcel(dest, this.amount)
        writeStringToParcel(dest, this.saveCardAlias)
        writeStringToParcel(dest, this.token)
        writeBooleanToParcel(dest, this.favorite)
        writeStringToParcel(dest, this.security)
    }

    companion object CREATOR : Parcelable.Creator<AmountBean> {
        override fun createFromParcel(parcel: Parcel): AmountBean {

            return AmountBean(parcel)
        }

        override fun newArray(size: Int): Array<AmountBean?> {
            return arrayOfNulls(size)
        }
    }
}
