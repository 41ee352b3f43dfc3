/*
 * Compares category names by string equality, so identical names count as the same row.
 */
package app.notifications

import androidx.recyclerview.widget.DiffUtil

object NotificationCategoryDiff : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
