package com.obrelia.cpsdk

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Flags are held as nullable strings, not booleans, and Parcelize generates the Parcelable code.
 */
@Parcelize
data class GenericFlags (
    /**
     * Generic Flag3 value of the request
     */
    var genericFlag3: String?,

    /**
     * Generic Flag2 value of the request
     */
    var genericFlag2: String?,

    /**
     * Generic Flag1 value of the request
     */
    var genericFlag1: String?): Parcelable
