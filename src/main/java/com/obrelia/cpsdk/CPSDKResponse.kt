/*
 * Parcelable transaction result whose generated Parcel code covers every constructor field; all
 * fields are nullable, and all but the two component strings can be reassigned after construction.
 */
package com.obrelia.cpsdk

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CPSDKResponse(
    val componentDelta: String?,
    val componentFallBack: String?,
    var transactionStatus: String?,
    var transactionStatusCode: Int?,
    var referenceTransactionID: String?,
    var transactionStatusDescription: String?,
    var responseVerbiage: String?,
    var nonce: String?,
    var teleCheckDetails: TeleCheckDetails?,
    var customer: Customer?,
    var errorDetails: List<ErrorDetails?>?
): Parcelable
