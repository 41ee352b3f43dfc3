/*
 * Describes one prize (title, type, amount, image and text) and converts it to and from a Parcel.
 * The Parcel constructor and writeToParcel use raw Parcel calls in the same order, from title
 * through prizeAmountString. readFromParcel reads that same order through inherited helper methods
 * instead.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * Información de premio
 */

class Prize : AbstractParcelable {

    var title: String? = null
    /**
     * Defaults to "SALDO", which typeEnum also picks for any unknown or null type.
     */
    var type: String? = "SALDO"
    var rangeDescription: String? = null
    var prizeOrder: Int = 0
    var prizeAmount: Double = 0.0
    var description: String? = null
    var urlImagePrize: String? = null
    var prizeAmountString: String? = null

    /**
     * Matching is case-sensitive: "ITEM" and "CHEQUE" map to their constants, and anything else,
     * such as "item" or null, yields SALDO.
     */
    val typeEnum: PrizeTypesEnum
        get() = when (type) {
            "ITEM" -> PrizeTypesEnum.ITEM
            "CHEQUE" -> PrizeTypesEnum.CHEQUE
            else -> PrizeTypesEnum.SALDO
        }


    constructor() : super()

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        type = parcel.readString()
        rangeDescription = parcel.readString()
        prizeOrder = parcel.readInt()
        prizeAmount = parcel.readDouble()
        description = parcel.readString()
        urlImagePrize = parcel.readString()
        prizeAmountString = parcel.readString()
    }

    /**
     * Follows the same field order as the Parcel constructor, but through the inherited helpers
     * rather than direct Parcel calls.
     */
    override fun readFromParcel(`in`: Parcel?) {
        title = readStringFromParcel(`in`)
        type = readStringFromParcel(`in`)
        rangeDescription = readStringFromParcel(`in`)
        prizeOrder = readIntegerFromParcel(`in`)
        prizeAmount = readDoubleFromParcel(`in`)
        description = readStringFromParcel(`in`)
        urlImagePrize = readStringFromParcel(`in`)
        prizeAmountString = readStringFromParcel(`in`)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(rangeDescription)
        parcel.writeInt(prizeOrder)
        parcel.writeDouble(prizeAmount)
        parcel.writeString(description)
        parcel.writeString(urlImagePrize)
        parcel.writeString(prizeAmountString)
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Prize> {
        override fun createFromParcel(parcel: Parcel): Prize {
            return Prize(parcel)
        }

        override fun newArray(size: Int): Array<Prize?> {
            return arrayOfNulls(size)
        }
    }

}
