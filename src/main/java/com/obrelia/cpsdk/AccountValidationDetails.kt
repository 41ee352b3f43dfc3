/*
 * Parcelable holder for three nullable validation strings; @Parcelize generates the code that
 * writes and reads the parcel.
 */
package com.obrelia.cpsdk

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AccountValidationDetails (
    var validationCodeStatus: String?,
    var validationCodeDesc: String?,
    var validationCode: String?
) : Parcelable
