/*
 * Groups a game identifier (juego) with its mutable list of BoletoDescriptorBetInfoBet entries and
 * parcels both. The bets go as a typed list, and each element uses its own writeToParcel and
 * CREATOR.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable

import com.cydabex.beans.AbstractParcelable

class BoletoDescriptorBetInfo : AbstractParcelable {


    lateinit var juego: String
    lateinit var bets: MutableList<BoletoDescriptorBetInfoBet>

    constructor()

    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    constructor(juego: String, bets: MutableList<BoletoDescriptorBetInfoBet>) {
        this.juego = juego
        this.bets = bets
    }

    override fun readFromParcel(parcel: Parcel) {
        // The !! throws if the parcel holds a null juego.
        juego = readStringFromParcel(parcel)!!
        // A fresh list is made before reading. Reading therefore replaces any earlier bets, and it
        // also works on an instance whose lateinit bets was never set.
        bets = ArrayList()
        parcel.readTypedList(bets, BoletoDescriptorBetInfoBet.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, juego)
        dest.writeTypedList(bets)
    }

    companion object CREATOR : Parcelable.Creator<BoletoDescriptorBetInfo> {
        override fun createFromParcel(parcel: Parcel): BoletoDescriptorBetInfo {
            return BoletoDescriptorBetInfo(parcel)
        }

        override fun newArray(size: Int): Array<BoletoDescriptorBetInfo?> {
            return arrayOfNulls(size)
        }
    }
}
