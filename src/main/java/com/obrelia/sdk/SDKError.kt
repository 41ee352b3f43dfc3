package com.obrelia.sdk

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Throwable is non-serializable object. this class is used to wrap all the SDK exceptions or error
 *
 *  @param code SDKErrorCode
 *  @param message additional information if applicable
 */
@Parcelize
data class SDKError(val code: SDKErrorCode, val message: String) : Parcelable
