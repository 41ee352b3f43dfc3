/*
 * Mutable holder for transaction status, code and reference, error entries, the customer and
 * account list, all nullable.
 */
package com.obrelia.cpsdk

data class CustomerInfoFetchResponse(
    var transactionStatus: String?,

    var transactionStatusCode: Int?,

    var referenceTransactionID: String?,

    var transactionStatusDescription: String?,

    var errorDetails: List<ErrorDetails>?,

    var customer: Customer?,

    var account: List<AccountWithDetails>?
)
