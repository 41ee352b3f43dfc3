/*
 * Wraps one SupportedPaymentType value, which must not be null.
 */
package com.obrelia.sdk.model

data class SupportedPayment(
    val type: SupportedPaymentType
)
