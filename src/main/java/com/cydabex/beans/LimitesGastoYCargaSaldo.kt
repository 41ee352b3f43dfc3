/*
 * Holds a weekly spending limit, daily, weekly and monthly balance-load limits, their maximums and
 * by-law maximums, plus a flag, and carries them through an Android Parcel. writeToParcel puts ten
 * doubles and then the flag in a fixed order. The Parcel constructor, which CREATOR calls, reads
 * them back in that same order.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * The no-argument constructor leaves every limit at 0.0 and the flag false, so a fresh instance
 * reports isEmpty as true.
 */
class LimitesGastoYCargaSaldo() : AbstractParcelable() {
    var spendingLimitWeekly: Double = 0.0
    var balanceLoadLimitDaily: Double = 0.0
    var balanceLoadLimitWeekly: Double = 0.0
    var balanceLoadLimitMonthly: Double = 0.0
    var balanceLoadMaxLimitDaily: Double = 0.0
    var balanceLoadMaxLimitWeekly: Double = 0.0
    var balanceLoadMaxLimitMonthly: Double = 0.0
    var balanceLoadMaxLimitDailyByLaw: Double = 0.0
    var balanceLoadMaxLimitWeeklyByLaw: Double = 0.0
    var balanceLoadMaxLimitMonthlyByLaw: Double = 0.0
    /**
     * The flag is written last and read last, through the AbstractParcelable boolean helpers
     * rather than a raw Parcel call.
     */
    var hasDefaultMaxLimits: Boolean = false

    /**
     * Parcel reads are positional, so this order must match writeToParcel exactly. Moving one
     * field in either place shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        spendingLimitWeekly = parcel.readDouble()
        balanceLoadLimitDaily = parcel.readDouble()
        balanceLoadLimitWeekly = parcel.readDouble()
        balanceLoadLimitMonthly = parcel.readDouble()
        balanceLoadMaxLimitDaily = parcel.readDouble()
        balanceLoadMaxLimitWeekly = parcel.readDouble()
        balanceLoadMaxLimitMonthly = parcel.readDouble()
        balanceLoadMaxLimitDailyByLaw = parcel.readDouble()
        balanceLoadMaxLimitWeeklyByLaw = parcel.readDouble()
        balanceLoadMaxLimitMonthlyByLaw = parcel.readDouble()
        hasDefaultMaxLimits = readBooleanFromParcel(parcel)
    }

    override fun readFromParcel(parcel: Parcel) {
        spendingLimitWeekly = readDoubleFromParcel(parcel).toDouble()
        balanceLoadLimitDaily = readDoubleFromParcel(parcel).toDouble()
        balanceLoadLimitWeekly = readDoubleFromParcel(parcel).toDouble()
        balanceLoadLimitMonthly = readDoubleFromParcel(parcel).toDouble()
        balanceLoadMaxLimitDaily = readDoubleFromParcel(parcel).toDouble()
        balanceLoadMaxLimitWeekly = readDoubleFromParcel(parcel).toDouble()
        balanceLoadMaxLimitMonthly = readDoubleFromParcel(parcel).toDouble()
        balanceLoadMaxLimitDailyByLaw = readDoubleFromParcel(parcel).toDouble()
        balanceLoadMaxLimitWeeklyByLaw = readDoubleFromParcel(parcel).toDouble()
        balanceLoadMaxLimitMonthlyByLaw = readDoubleFromParcel(parcel).toDouble()
        hasDefaultMaxLimits = readBooleanFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(spendingLimitWeekly)
        parcel.writeDouble(balanceLoadLimitDaily)
        parcel.writeDouble(balanceLoadLimitWeekly)
        parcel.writeDouble(balanceLoadLimitMonthly)
        parcel.writeDouble(balanceLoadMaxLimitDaily)
        parcel.writeDouble(balanceLoadMaxLimitWeekly)
        parcel.writeDouble(balanceLoadMaxLimitMonthly)
        parcel.writeDouble(balanceLoadMaxLimitDailyByLaw)
        parcel.writeDouble(balanceLoadMaxLimitWeeklyByLaw)
        parcel.writeDouble(balanceLoadMaxLimitMonthlyByLaw)
        writeBooleanToParcel(parcel, hasDefaultMaxLimits)
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special-content flag applies.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Checks only the weekly spending limit and the three balance-load limits, ignoring the six
     * max fields and the flag. For example, those four at 0.0 with balanceLoadMaxLimitDaily at
     * 500.0 still gives true, while balanceLoadLimitDaily at 0.01 gives false.
     */
    fun isEmpty(): Boolean {
        return spendingLimitWeekly == 0.0 && balanceLoadLimitDaily == 0.0 && balanceLoadLimitWeekly == 0.0 && balanceLoadLimitMonthly == 0.0
    }

    /**
     * Android finds this through the CREATOR name. newArray returns an all-null array for the
     * caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<LimitesGastoYCargaSaldo> {
        override fun createFromParcel(parcel: Parcel): LimitesGastoYCargaSaldo {
            return LimitesGastoYCargaSaldo(parcel)
        }

        override fun newArray(size: Int): Array<LimitesGastoYCargaSaldo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Lists all eleven fields by name, in the order they are parcelled.
     */
    override fun toString(): String {
        return "LimitesGastoYCargaSaldo(spendingLimitWeekly=$spendingLimitWeekly, balanceLoadLimitDaily=$balanceLoadLimitDaily, balanceLoadLimitWeekly=$balanceLoadLimitWeekly, balanceLoadLimitMonthly=$balanceLoadLimitMonthly, balanceLoadMaxLimitDaily=$balanceLoadMaxLimitDaily, balanceLoadMaxLimitWeekly=$balanceLoadMaxLimitWeekly, balanceLoadMaxLimitMonthly=$balanceLoadMaxLimitMonthly, balanceLoadMaxLimitDailyByLaw=$balanceLoadMaxLimitDailyByLaw, balanceLoadMaxLimitWeeklyByLaw=$balanceLoadMaxLimitWeeklyByLaw, balanceLoadMaxLimitMonthlyByLaw=$balanceLoadMaxLimitMonthlyByLaw, hasDefaultMaxLimits=$hasDefaultMaxLimits)"
    }

}
