/*
 * Pairs a potential prize amount and a base multiplier with the BetPotentialPrize entries it
 * covers. It is parceled in a fixed field order.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable
import com.cydabex.beans.AbstractParcelable

class BetPotentialPrizeValue : AbstractParcelable {

    /**
     * Starts at 1 for instances built without a Parcel.
     */
    var baseMultiplier: Int = 1
    var potentialPrize: Double = 0.0
    var bets: List<BetPotentialPrize> = ArrayList()

    constructor()

    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    /**
     * Reads potentialPrize, then baseMultiplier, then bets, the same order writeToParcel uses.
     * Swapping any two steps would misread the following fields.
     */
    override fun readFromParcel(parcel: Parcel) {
        this.potentialPrize = readDoubleFromParcel(parcel)
        this.baseMultiplier= readIntegerFromParcel(parcel)
        parcel.readTypedList(this.bets, BetPotentialPrize.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeDoubleToParcel(parcel, this.potentialPrize)
        writeIntegerToParcel(parcel, this.baseMultiplier)
        parcel.writeTypedList(this.bets)
    }

    companion object CREATOR : Parcelable.Creator<BetPotentialPrizeValue> {
        override fun createFromParcel(parcel: Parcel): BetPotentialPrizeValue {
            return BetPotentialPrizeValue(parcel)
        }

        override fun newArray(size: Int): Array<BetPotentialPrizeValue?> {
            return arrayOfNulls(size)
        }
    }
}
