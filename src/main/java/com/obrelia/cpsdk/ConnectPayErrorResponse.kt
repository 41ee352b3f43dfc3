package com.obrelia.cpsdk

import com.obrelia.util.network.ErrorResponse
import com.obrelia.util.network.NetworkException

/**
 * Error response data, converted to a [NetworkException] by [getNetworkException].
 *
 * @property code Error code.
 * @property message Error message.
 * @property transactionStatusDescription - gets a description of the transaction status.
 * @property transactionStatus - gets the transaction status.
 * @property transactionStatusCode - gets the transaction status code.
 * @property responseVerbiage - gets the associated response verbiage.
 * @property referenceTransactionID - gets the reference transaction ID.
 * @property errorDetails - gets the errorDetails.
 *
 */
internal data class ConnectPayErrorResponse(
    val code: String?,
    val message: String?,
    val transactionStatusDescription: String?,
    var transactionStatus: String?,
    var transactionStatusCode: String?,
    var responseVerbiage: String?,
    var referenceTransactionID: String?,
    var errorDetails: Array<ErrorDetails>?
) : ErrorResponse {
    override fun getNetworkException(): NetworkException {
        val details: ErrorDetails? = errorDetails?.firstOrNull()

        // Prefer the first detail's code, then the top-level code
        val errorCode = details?.errorCode?.toString() ?: code ?: ""

        val errorReason = details?.errorReason ?: message ?: ""

        return NetworkException(
            showDetailsToUser = true,
            code = errorCode,
            details = errorReason
        )
    }
}
