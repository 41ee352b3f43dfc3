/*
 * Represents one bet as an id, a list of DescriptorInfo types and an amount, parcelled in the
 * order id, types, amount. The types list is handed to DescriptorInfo's own parceling through its
 * CREATOR.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable

import com.cydabex.beans.AbstractParcelable

class BoletoDescriptorBetInfoBet : AbstractParcelable {


    lateinit var betId: String
    var amountBet = 1
    lateinit var types: MutableList<DescriptorInfo>

    constructor()

    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    constructor(betId: String, types: MutableList<DescriptorInfo>, amountBet: Int) {
        this.betId = betId
        this.types = types
        this.amountBet = amountBet
    }

    override fun readFromParcel(parcel: Parcel) {
        betId = readStringFromParcel(parcel)!!
        // types is recreated empty before readTypedList, so the lateinit field is set and any
        // earlier entries are dropped.
        types = ArrayList()
        parcel.readTypedList(types, DescriptorInfo.CREATOR)
        // A null amount is not defaulted here: the !! throws, and the field default of 1 is not
        // used as a fallback.
        amountBet = readIntegerFromParcel(parcel)!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, betId)
        dest.writeTypedList(types)
        writeIntegerToParcel(dest, amountBet)
    }

    companion object CREATOR : Parcelable.Creator<BoletoDescriptorBetInfoBet> {
        override fun createFromParcel(parcel: Parcel): BoletoDescriptorBetInfoBet {
            return BoletoDescriptorBetInfoBet(parcel)
        }

        override fun newArray(size: Int): Array<BoletoDescriptorBetInfoBet?> {
            return arrayOfNulls(size)
        }
    }
}
