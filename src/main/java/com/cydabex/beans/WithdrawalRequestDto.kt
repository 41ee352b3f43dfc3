/*
 * Holds one withdrawal request and passes it between components as a Parcelable. CREATOR builds
 * each instance through the Parcel constructor, which calls readFromParcel. Fields are read in
 * exactly the order writeToParcel writes them, and status travels as the name of its enum
 * constant.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

class WithdrawalRequestDto : AbstractParcelable {

    constructor(source: Parcel) {
        readFromParcel(source)
    }

    var id: Long? = null
    var clientMail: String? = null
    var createdDate: Date? = null
    var lastModifiedDate: Date? = null
    var amount: Double = 0.0
    var bankAccount: String? = null
    /**
     * Starts as SUSPENDED, the only constant that WithdrawalRequestStatus declares.
     */
    var status: WithdrawalRequestStatus =
        WithdrawalRequestStatus.SUSPENDED

    /**
     * Any change to this sequence must be mirrored in writeToParcel, or every later field will be
     * read from the wrong position.
     */
    override fun readFromParcel(`in`: Parcel) {
        id = this.readLongFromParcel(`in`)
        clientMail = this.readStringFromParcel(`in`)
        createdDate = this.readDateFromParcel(`in`)
        lastModifiedDate = this.readDateFromParcel(`in`)
        val tempAmount = this.readDoubleFromParcel(`in`)
        this.amount = tempAmount.toDouble()
        bankAccount = this.readStringFromParcel(`in`)
        val tempStatus = this.readStringFromParcel(`in`)
        // valueOf throws IllegalArgumentException unless the string exactly matches a constant
        // name such as SUSPENDED.
        this.status = WithdrawalRequestStatus.valueOf(tempStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.writeLongToParcel(dest, id)
        this.writeStringToParcel(dest, clientMail)
        this.writeDateToParcel(dest, createdDate)
        this.writeDateToParcel(dest, lastModifiedDate)
        this.writeDoubleToParcel(dest, amount)
        this.writeStringToParcel(dest, bankAccount)
        this.writeStringToParcel(dest, status.name)
    }

    enum class WithdrawalRequestStatus {
        SUSPENDED
    }

    companion object CREATOR : Parcelable.Creator<WithdrawalRequestDto> {
        override fun createFromParcel(source: Parcel): WithdrawalRequestDto {
            return WithdrawalRequestDto(source)
        }

        override fun newArray(size: Int): Array<WithdrawalRequestDto?> {
            return arrayOfNulls(size)
        }
    }
}
