package com.obrelia.cpsdk.external

/**
 * Kinds of payment an account may hold: CREDIT or ACH.
 */
enum class PaymentType { CREDIT, ACH }
