/*
 * Carries optional profile flags and locale and country details for a user, with field-by-field
 * Parcel support. readFromParcel and writeToParcel handle the same fifteen values in the same
 * order. That order differs from declaration order (barcodeUsed comes fourth), so a new field must
 * be added at matching positions in both. On a fresh instance the Boolean flags default to false
 * and the strings to null. Reading from a Parcel replaces every one of them.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UserInfoExtra : AbstractParcelable {


    var residente: Boolean? = false
    var comunitario: Boolean? = false
    var pasaporte: Boolean? = false
    var middleName: String? = null
    var suffixName: String? = null
    var suggestionSent: Boolean? = false
    var addressToSend: String? = null;
    var userStateCode: String? = null;
    var barcodeUsed: Boolean? = false;

    /**
     * Gson maps this field to the JSON key groups_hide_keep_managed rather than the property name,
     * so renaming the property does not change that key.
     */
    @SerializedName("groups_hide_keep_managed")
    var groupsHideKeepManaged: Boolean? = false;

    var documentType: String? = null
    var countryCodeSim: String? = null
    var timeZoneIdentifier: String? = null
    var countryCodeTimeZone: String? = null
    var countryCodeLocale: String? = null

    /**
     * No-argument constructor for fresh instances; the Parcel constructor below delegates to it
     * before reading.
     */
    constructor()

    override fun readFromParcel(source: Parcel) {
        residente = readBooleanFromParcel(source)
        comunitario = readBooleanFromParcel(source)
        pasaporte = readBooleanFromParcel(source)
        barcodeUsed = readBooleanFromParcel(source)
        middleName = readStringFromParcel(source)
        suffixName = readStringFromParcel(source)
        suggestionSent = readBooleanFromParcel(source)
        addressToSend = readStringFromParcel(source)
        userStateCode = readStringFromParcel(source)
        groupsHideKeepManaged = readBooleanFromParcel(source)
        documentType = readStringFromParcel(source)
        countryCodeSim = readStringFromParcel(source)
        timeZoneIdentifier = readStringFromParcel(source)
        countryCodeTimeZone = readStringFromParcel(source)
        countryCodeLocale = readStringFromParcel(source)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeBooleanToParcel(dest, residente)
        writeBooleanToParcel(dest, comunitario)
        writeBooleanToParcel(dest, pasaporte)
        writeBooleanToParcel(dest, barcodeUsed)
        writeStringToParcel(dest, middleName)
        writeStringToParcel(dest, suffixName)
        writeBooleanToParcel(dest, suggestionSent)
        writeStringToParcel(dest, addressToSend)
        writeStringToParcel(dest, userStateCode)
        writeBooleanToParcel(dest, groupsHideKeepManaged)
        writeStringToParcel(dest, documentType)
        writeStringToParcel(dest, countryCodeSim)
        writeStringToParcel(dest, timeZoneIdentifier)
        writeStringToParcel(dest, countryCodeTimeZone)
        writeStringToParcel(dest, countryCodeLocale)
    }


    /**
     * Kotlin exposes this named companion as the static CREATOR field that Android looks up to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserInfoExtra> {
        override fun createFromParcel(parcel: Parcel): UserInfoExtra {
            return UserInfoExtra(parcel)
        }

        override fun newArray(size: Int): Array<UserInfoExtra?> {
            return arrayOfNulls(size)
        }
    }

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }
}
