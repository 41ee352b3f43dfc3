/*
 * Read-only result of a bank login in which every field is nullable, including both status forms
 * and the aggregator session.
 */
package com.obrelia.cpsdk

data class BankLoginResponse(
    val customer: Customer?,
    val referenceTransactionID: String?,
    val teleCheckDetails: TeleCheckDetails?,
    val transactionStatus: String?,
    val transactionStatusCode: Int?,
    val transactionStatusDescription: String?,
    val aggregator: AllDataSessionId?
)
