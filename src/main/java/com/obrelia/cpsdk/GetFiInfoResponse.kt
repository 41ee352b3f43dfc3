/*
 * Response model filled by Gson with transaction status fields, the customer and a list of FiInfo
 * entries; the JSON key referenceTransactionID maps to referenceTransactionId.
 */
package com.obrelia.cpsdk

import com.google.gson.annotations.SerializedName

data class GetFiInfoResponse(
        val transactionStatus: String,
        val transactionStatusCode: Int,
        @SerializedName("referenceTransactionID")
        val referenceTransactionId: String,
        val transactionStatusDescription: String,
        val customer: Customer,
        val fiInfo: List<FiInfo>
)
