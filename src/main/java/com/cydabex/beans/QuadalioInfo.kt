/*
 * Carries Quadalio settings (user and type string lists, an enabled flag, singular and plural
 * labels and a promo prefix) and round-trips them through a Parcel. The Parcel constructor
 * delegates to readFromParcel, and CREATOR calls that constructor.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * Field order in the parcel is quadalioUsers, enabled, label, labelPlural, syrelixUserPromoPrefix,
 * typesAvailable. readFromParcel and writeToParcel must keep this same order.
 */
class QuadalioInfo() : AbstractParcelable() {

    var typesAvailable: List<String>? = null
    var syrelixUserPromoPrefix: String? = null
    var quadalioUsers: List<String>? = null
    var enabled: Boolean? = null
    var label: String? = null
    var labelPlural: String? = null

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun readFromParcel(`in`: Parcel?) {
        // Each list is a fresh ArrayList filled by readStringList, so any previous list is
        // replaced; with a null Parcel both lists end up empty, not null.
        quadalioUsers = ArrayList<String>().also { `in`?.readStringList(it) }
        enabled = readBooleanFromParcel(`in`)
        label = readStringFromParcel(`in`)
        labelPlural = readStringFromParcel(`in`)
        syrelixUserPromoPrefix = readStringFromParcel(`in`)
        typesAvailable = ArrayList<String>().also { `in`?.readStringList(it) }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Lists go through the Parcel's own string-list calls, and the other fields go through the
        // inherited helpers.
        dest.writeStringList(quadalioUsers)
        writeBooleanToParcel(dest, enabled)
        writeStringToParcel(dest, label)
        writeStringToParcel(dest, labelPlural)
        writeStringToParcel(dest, syrelixUserPromoPrefix)
        dest.writeStringList(typesAvailable)
    }

    companion object CREATOR : Parcelable.Creator<QuadalioInfo> {
        override fun createFromParcel(parcel: Parcel): QuadalioInfo {
            return QuadalioInfo(parcel)
        }

        override fun newArray(size: Int): Array<QuadalioInfo?> {
            return arrayOfNulls(size)
        }
    }
}
