package com.obrelia.cpsdk.external

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable pairing of an optional payment type with a reference token.
 */
@Parcelize
data class CPSaveAccountResponse(val type: PaymentType?, val token: ReferenceToken) : Parcelable {


}
