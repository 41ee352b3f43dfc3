/*
 * Holds a shipping price entry as a Parcelable, with price stored as a Double and extraPrize as a
 * Boolean. readFromParcel and writeToParcel go through the typed AbstractParcelable helpers in one
 * shared field order, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.cydabex.beans.envios

import android.os.Parcel
import android.os.Parcelable
import com.cydabex.beans.AbstractParcelable

class EnvioPrice(
    var provinciaEnvia: String? = null,
    var provinciaAdmin: String? = null,
    var adminId: String? = null,
    var price: Double? = null,
    var empresaEnvio: String? = null,
    var extraPrize: Boolean? = null
) : AbstractParcelable() {

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * Reads are positional, so each type and position must mirror writeToParcel. Swapping price
     * and a string field would break deserialization.
     */
    override fun readFromParcel(inParcel: Parcel) {
        provinciaEnvia = readStringFromParcel(inParcel)
        provinciaAdmin = readStringFromParcel(inParcel)
        adminId = readStringFromParcel(inParcel)
        price = readDoubleFromParcel(inParcel)
        empresaEnvio = readStringFromParcel(inParcel)
        extraPrize = readBooleanFromParcel(inParcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, provinciaEnvia)
        writeStringToParcel(dest, provinciaAdmin)
        writeStringToParcel(dest, adminId)
        writeDoubleToParcel(dest, price)
        writeStringToParcel(dest, empresaEnvio)
        writeBooleanToParcel(dest, extraPrize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnvioPrice> {
        override fun createFromParcel(parcel: Parcel): EnvioPrice {
            return EnvioPrice(parcel)
        }

        override fun newArray(size: Int): Array<EnvioPrice?> {
            return arrayOfNulls(size)
        }
    }

}
