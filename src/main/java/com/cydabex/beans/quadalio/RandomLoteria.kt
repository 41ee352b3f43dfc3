/*
 * Holds a stock count and an admin id and moves them through an Android Parcel with helper read
 * and write methods from AbstractParcelable. The CREATOR companion rebuilds instances through the
 * Parcel constructor, which delegates to readFromParcel.
 */
package com.cydabex.beans.quadalio

import android.os.Parcel
import android.os.Parcelable
import com.cydabex.beans.AbstractParcelable

class RandomLoteria() : AbstractParcelable() {

    var stock: Int = 0

    var adminId: String? = null

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun readFromParcel(`in`: Parcel?) {
        // Fields are read in the order writeToParcel writes them, stock then adminId; changing one
        // side's order without the other would assign values to the wrong fields.
        stock = readIntegerFromParcel(`in`)
        adminId = readStringFromParcel(`in`)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeIntegerToParcel(dest, stock)
        writeStringToParcel(dest, adminId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "RandomLoteria(stock=$stock, adminId=$adminId)"
    }

    companion object CREATOR : Parcelable.Creator<RandomLoteria> {
        override fun createFromParcel(parcel: Parcel): RandomLoteria {
            return RandomLoteria(parcel)
        }

        override fun newArray(size: Int): Array<RandomLoteria?> {
            return arrayOfNulls(size)
        }
    }

}
