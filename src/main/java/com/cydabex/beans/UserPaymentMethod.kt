/*
 * Describes one payment method a user can pick: what it allows (loading, withdrawing), its display
 * data and an optional nested PaymentMethod. It also moves that data through a Parcel. The Parcel
 * constructor that CREATOR calls delegates to the empty primary constructor. Then readFromParcel
 * consumes values in exactly the order writeToParcel produced them, so adding a field means
 * inserting it at the same position in both.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class UserPaymentMethod() : AbstractParcelable() {

    var id: Long? = null
    var description: String? = null
    var subTitle: String? = null
    var iconUrl: String? = null
    var allowLoad: Boolean? = null
    var allowWithdraw: Boolean? = null
    var favorite: Boolean? = null
    var paymentMethodTypeInfo: PaymentMethod? = null
    var cardType: String? = null
    var requestCvvOnSavedCards: Boolean? = null
    /** A notice about this method (HTML), shown in a banner on its row. */
    var message: String? = null

    override fun readFromParcel(source: Parcel) {
        id = readLongFromParcel(source)
        description = readStringFromParcel(source)
        subTitle = readStringFromParcel(source)
        iconUrl = readStringFromParcel(source)
        allowLoad = readBooleanFromParcel(source)
        allowWithdraw = readBooleanFromParcel(source)
        favorite = readBooleanFromParcel(source)
        // The nested method is read only when writeObjectToParcel left a presence marker.
        // Otherwise paymentMethodTypeInfo stays null and reading continues with cardType.
        if (isObjectPresent(source)) {
            paymentMethodTypeInfo = PaymentMethod(source)
        }
        cardType = readStringFromParcel(source)
        requestCvvOnSavedCards = readBooleanFromParcel(source)
        message = readStringFromParcel(source)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeLongToParcel(dest, id)
        writeStringToParcel(dest, description)
        writeStringToParcel(dest, subTitle)
        writeStringToParcel(dest, iconUrl)
        writeBooleanToParcel(dest, allowLoad)
        writeBooleanToParcel(dest, allowWithdraw)
        writeBooleanToParcel(dest, favorite)
        // Written between favorite and cardType to match the read order above.
        writeObjectToParcel(dest, paymentMethodTypeInfo, flags)
        writeStringToParcel(dest, cardType)
        writeBooleanToParcel(dest, requestCvvOnSavedCards)
        writeStringToParcel(dest, message)
    }

    companion object CREATOR : Parcelable.Creator<UserPaymentMethod> {
        override fun createFromParcel(parcel: Parcel): UserPaymentMethod {
            return UserPaymentMethod(parcel)
        }

        override fun newArray(size: Int): Array<UserPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

}
