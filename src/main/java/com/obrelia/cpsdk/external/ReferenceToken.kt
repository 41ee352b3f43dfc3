package com.obrelia.cpsdk.external

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable token reference whose fields all default to null, so ReferenceToken() builds one with
 * nothing set.
 */
@Parcelize
data class ReferenceToken(val tokenType: TokenType? = null,
                          val tokenProvider: String? = null,
                          val tokenId: String? = null): Parcelable
