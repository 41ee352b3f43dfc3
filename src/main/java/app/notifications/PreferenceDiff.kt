/*
 * Uses Preference equality for both the identity check and the content check, so any change to an
 * item counts as a different row.
 */
package app.notifications

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.Preference

class PreferenceDiff : DiffUtil.ItemCallback<Preference>() {
    override fun areItemsTheSame(oldItem: Preference, newItem: Preference): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: Preference, newItem: Preference): Boolean =
        oldItem == newItem
}
