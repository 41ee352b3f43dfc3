/*
 * Status and message envelope; Gson fills paymentMethods from the JSON key object, and any field
 * may stay null.
 */
package com.cydabex.services.dto

import com.cydabex.beans.UserPaymentMethod
import com.google.gson.annotations.SerializedName

class PaymentMethodRestOperation {
    var status: String? = null
    var message: String? = null
    @field:SerializedName("object")
    var paymentMethods: List<UserPaymentMethod>? = null
}
