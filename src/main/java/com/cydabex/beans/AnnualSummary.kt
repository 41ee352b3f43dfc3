/*
 * Keeps yearly money totals, a last-update date and two flags, and moves them through an Android
 * Parcel. The numbers default to zero and the flags to false, so an instance made with the empty
 * constructor holds zeros until it is filled. CREATOR makes such an instance and then calls
 * readFromParcel on it. The parcel layout is fixed: the date first, then eleven Double values in
 * declaration order, then betsSuperior and filledWithData.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

class AnnualSummary : AbstractParcelable() {
    var lastUpdate: Date? = null
    var amountInit: Double = 0.0
    var income: Double = 0.0
    var withDrawals: Double = 0.0
    var totalBets: Double = 0.0
    var totalShippingCosts: Double = 0.0
    var totalPrizes: Double = 0.0
    var totalSentToGroups: Double = 0.0
    var totalReceivedGroups: Double = 0.0
    var totalPrizesGroups: Double = 0.0
    var totalPromotion: Double = 0.0
    var amountCurrent: Double = 0.0
    var betsSuperior: Boolean = false
    var filledWithData: Boolean = false

    /**
     * Must take values in exactly the order writeToParcel writes them, because the parcel holds no
     * field names. A new field has to be added at the same position on both sides.
     */
    override fun readFromParcel(`in`: Parcel) {
        lastUpdate = readDateFromParcel(`in`)
        amountInit = readDoubleFromParcel(`in`)
        income = readDoubleFromParcel(`in`)
        withDrawals = readDoubleFromParcel(`in`)
        totalBets = readDoubleFromParcel(`in`)
        totalShippingCosts = readDoubleFromParcel(`in`)
        totalPrizes = readDoubleFromParcel(`in`)
        totalSentToGroups = readDoubleFromParcel(`in`)
        totalReceivedGroups = readDoubleFromParcel(`in`)
        totalPrizesGroups = readDoubleFromParcel(`in`)
        totalPromotion = readDoubleFromParcel(`in`)
        amountCurrent = readDoubleFromParcel(`in`)
        betsSuperior = readBooleanFromParcel(`in`)
        filledWithData = readBooleanFromParcel(`in`)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeDateToParcel(dest, lastUpdate)
        writeDoubleToParcel(dest, amountInit)
        writeDoubleToParcel(dest, income)
        writeDoubleToParcel(dest, withDrawals)
        writeDoubleToParcel(dest, totalBets)
        writeDoubleToParcel(dest, totalShippingCosts)
        writeDoubleToParcel(dest, totalPrizes)
        writeDoubleToParcel(dest, totalSentToGroups)
        writeDoubleToParcel(dest, totalReceivedGroups)
        writeDoubleToParcel(dest, totalPrizesGroups)
        writeDoubleToParcel(dest, totalPromotion)
        writeDoubleToParcel(dest, amountCurrent)
        writeBooleanToParcel(dest, betsSuperior)
        writeBooleanToParcel(dest, filledWithData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnnualSummary> {
        override fun createFromParcel(parcel: Parcel): AnnualSummary {
            // Uses the no-argument constructor because the class has no Parcel constructor.
            return AnnualSummary().also { it.readFromParcel(parcel) }
        }

        override fun newArray(size: Int): Array<AnnualSummary?> {
            return arrayOfNulls(size)
        }
    }
}
