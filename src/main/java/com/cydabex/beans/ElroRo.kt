/*
 * Carries a duration in months, a reactivation timestamp and an automatic-reactivation flag
 * through an Android Parcel. The constructor fills the fields by calling readFromParcel, which
 * must read them in the same order that writeToParcel writes them. The CREATOR companion lets the
 * platform rebuild instances from a Parcel.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

open class ElroRo(parcel: Parcel) : AbstractParcelable() {
    var durationInMonths: Int = 0
    open var reactivationDate: Long = 0L
    var automaticReactivation: Boolean = false

    /**
     * The properties above are declared first, so their initializers run before this block, and
     * the values read here replace the zero defaults.
     */
    init {
        readFromParcel(parcel)
    }

    override fun readFromParcel(
        dest: Parcel
    ) {
        durationInMonths = readIntegerFromParcel(dest).toInt()
        reactivationDate = readLongFromParcel(dest).toLong()
        automaticReactivation = readBooleanFromParcel(dest)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeIntegerToParcel(dest, durationInMonths)
        writeLongToParcel(dest, reactivationDate)
        writeBooleanToParcel(dest, automaticReactivation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ElroRo> {
        override fun createFromParcel(parcel: Parcel): ElroRo {
            return ElroRo(parcel)
        }

        override fun newArray(size: Int): Array<ElroRo?> {
            return arrayOfNulls(size)
        }
    }
}
