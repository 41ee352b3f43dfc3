/*
 * Parcelable result of saving an account: an optional payment type and a required reference token.
 */
package com.obrelia.cpsdk

import android.os.Parcelable
import com.obrelia.cpsdk.external.PaymentType
import com.obrelia.cpsdk.external.ReferenceToken

import kotlinx.android.parcel.Parcelize

@Parcelize
internal data class CPSaveAccountResponse(
    val type: PaymentType?,
    val token: ReferenceToken
) : Parcelable
