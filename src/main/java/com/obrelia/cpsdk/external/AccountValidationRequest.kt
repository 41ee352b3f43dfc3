package com.obrelia.cpsdk.external

/**
 * @property accountNumber Enter the account Number
 * @property firstDepositedAmount Enter the first deposited amount
 * @property secondDepositedAmount Enter the second deposited amount
 * @property connectPayPaymentNumber Enter the connpay payment number
 * @property pin Enter the PIN
 */
data class AccountValidationRequest(
    val accountNumber: String?,
    val firstDepositedAmount: String?,
    val secondDepositedAmount: String?,
    val connectPayPaymentNumber: String?,
    val pin: String?
)
