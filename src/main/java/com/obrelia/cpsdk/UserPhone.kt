/*
 * Parcelable holder for a phone number, its type and primary marker, all nullable strings.
 */
package com.obrelia.cpsdk

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserPhone(
    var number: String?,
    var type: String?,
    var primary: String?
): Parcelable
