package com.pridalia.cpservicelog

/**
 * Model class for Server Response.
 */
data class CPSDKResponse(
        val componentDelta: String?,
        val componentFallBack: String?,
        var transactionStatus: String?,
        var transactionStatusCode: Int?,
        var referenceTransactionID: String?,
        var transactionStatusDescription: String?,
        var responseVerbiage: String?,
        var nonce: String?
)
