/*
 * Treats two Preference objects as the same item, and as unchanged, only when they are equal under
 * equals.
 */
package com.cydabex.settings.adapters

import androidx.recyclerview.widget.DiffUtil

import com.cydabex.beans.Preference

class NotificationsInCategoryDiffUtil : DiffUtil.ItemCallback<Preference>() {
    override fun areContentsTheSame(
        oldItem: Preference,
        newItem: Preference,
    ): Boolean = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: Preference,
        newItem: Preference,
    ): Boolean = oldItem == newItem
}
