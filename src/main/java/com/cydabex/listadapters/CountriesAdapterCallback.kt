/*
 * Tells DiffUtil how a TelephoneCountry list changed: rows with the same countryCode are the same
 * item, and they are redrawn only when the objects are not equal.
 */
package com.cydabex.listadapters

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.TelephoneCountry

class CountriesAdapterCallback : DiffUtil.ItemCallback<TelephoneCountry>() {
    override fun areContentsTheSame(
        oldItem: TelephoneCountry,
        newItem: TelephoneCountry
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: TelephoneCountry,
        newItem: TelephoneCountry
    ): Boolean {
        return oldItem.countryCode == newItem.countryCode
    }
}
