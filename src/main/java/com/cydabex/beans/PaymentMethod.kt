/*
 * Describes a payment method by id, posting mode and optional config, and moves it through a
 * Parcel; the config is built only when isObjectPresent reports one written.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
class PaymentMethod : AbstractParcelable {

    var id: String? = null
    var postMethod: PostMethod = PostMethod.DIRECT
    var config: PaymentMethodConfig? = null

    constructor()

    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    override fun readFromParcel(`in`: Parcel) {
        id = readStringFromParcel(`in`)
        val method = readStringFromParcel(`in`)
        // valueOf throws IllegalArgumentException for a name outside DIRECT and EXTERNAL, so
        // renaming a constant breaks parcels written with the old name.
        postMethod = PostMethod.valueOf(method)
        if(isObjectPresent(`in`)) {
            config = PaymentMethodConfig(`in`)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, id)
        writeStringToParcel(dest, postMethod.name)
        writeObjectToParcel(dest, config, flags)
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(parcel: Parcel): PaymentMethod {
            return PaymentMethod(parcel)
        }

        override fun newArray(size: Int): Array<PaymentMethod?> {
            return arrayOfNulls(size)
        }
    }

    enum class PostMethod {
        DIRECT, EXTERNAL
    }
}
