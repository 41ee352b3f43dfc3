package com.cydabex.services.dto

import com.cydabex.beans.UserPaymentMethod
import h8.c_2

/**
 * Every field defaults to null, so a missing list is distinct from an empty one.
 */
class PaymentMethodRestOperation {
    var status: String? = null
    var message: String? = null
    @field:c_2("object")
    var paymentMethods: List<UserPaymentMethod>? = null
}
