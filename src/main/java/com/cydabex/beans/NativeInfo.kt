/*
 * Parcels four optional strings (minimum amount, receiver name, concept, bank name) so they can
 * travel between Android components. The constructor that takes a Parcel delegates to
 * readFromParcel, and CREATOR wraps that constructor.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class NativeInfo : AbstractParcelable {

    var minAmount: String? = null
    var receiverName: String? = null
    var concept: String? = null
    var bankName: String? = null

    constructor()
    constructor(`in`: Parcel) {
        readFromParcel(`in`)
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; swapping any two would
     * shift every later value.
     */
    override fun readFromParcel(`in`: Parcel) {
        `in`.apply {
            minAmount = readString()
            receiverName = readString()
            concept = readString()
            bankName = readString()
        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(minAmount)
            writeString(receiverName)
            writeString(concept)
            writeString(bankName)
        }
    }

    companion object CREATOR : Parcelable.Creator<NativeInfo> {
        override fun createFromParcel(`in`: Parcel): NativeInfo {
            return NativeInfo(`in`)
        }

        override fun newArray(size: Int): Array<NativeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
