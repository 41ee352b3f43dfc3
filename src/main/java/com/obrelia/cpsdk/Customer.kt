/*
 * Parcelable customer identity that wraps a nullable customer ID.
 */
package com.obrelia.cpsdk

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Customer(
    var fdCustomerID: String?
) : Parcelable
