/*
 * Parcelable holder for three nullable code strings; @Parcelize writes them in constructor order,
 * which here is 2, 3, then 1.
 */
package com.obrelia.cpsdk

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GenericCodes (
    /**
     * Generic Code 2
     */
    var genericCode2: String?,

    /**
     * Generic Code 3
     */
    var genericCode3: String?,

    /**
     * Generic Code 1
     */
    var genericCode1: String?) : Parcelable
