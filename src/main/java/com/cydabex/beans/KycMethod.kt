/*
 * Describes a KYC method by id, type and name, plus a nested KycMethodExtra. The three strings are
 * parceled in a fixed order, then the extra, which readFromParcel rebuilds only when
 * isObjectPresent reports it.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class KycMethod : AbstractParcelable  {
    var id: String? = null
    var type: String? = null
    var name: String? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, as happens
     * after unparceling an instance whose extra was absent.
     */
    lateinit var extra: KycMethodExtra

    override fun readFromParcel(`in`: Parcel) {
        id = readStringFromParcel(`in`)
        type = readStringFromParcel(`in`)
        name = readStringFromParcel(`in`)

        if (isObjectPresent(`in`)) {
            extra = KycMethodExtra(`in`)
        }
    }

    constructor() {}
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, id)
        writeStringToParcel(dest, type)
        writeStringToParcel(dest, name)
        // extra is lateinit, so it is written as absent until it is assigned.
        writeObjectToParcel(dest, if (this::extra.isInitialized) extra else null, flags)
    }

    constructor(`in`: Parcel) : this() {
        readFromParcel(`in`)
    }

    companion object CREATOR : Parcelable.Creator<KycMethod> {
        override fun createFromParcel(`in`: Parcel): KycMethod {
            return KycMethod(`in`)
        }

        override fun newArray(size: Int): Array<KycMethod?> {
            return arrayOfNulls(size)
        }
    }
}
