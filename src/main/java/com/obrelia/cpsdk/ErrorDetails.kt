/*
 * Holds one error entry with all fields nullable, made Parcelable by @Parcelize so it can travel
 * in Android Bundles.
 */
package com.obrelia.cpsdk

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ErrorDetails(
    val errorCode: Int?,

    val errorField: String?,

    val errorReason: String?
): Parcelable
