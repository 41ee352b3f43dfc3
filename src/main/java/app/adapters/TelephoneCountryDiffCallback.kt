/*
 * Tells DiffUtil how to match TelephoneCountry items: two entries are the same item when equal by
 * equals, and their contents match when their countryCode values are equal.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.TelephoneCountry

class TelephoneCountryDiffCallback : DiffUtil.ItemCallback<TelephoneCountry>() {
    override fun areItemsTheSame(oldItem: TelephoneCountry, newItem: TelephoneCountry): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: TelephoneCountry, newItem: TelephoneCountry): Boolean {
        return oldItem.countryCode == newItem.countryCode
    }
}
