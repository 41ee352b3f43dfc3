/*
 * Matches NewsBean items by id and counts them unchanged only when the whole beans are equal, so
 * any changed field triggers a rebind.
 */
package com.cydabex.listadapters

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.NewsBean

class NewsDiffCallback : DiffUtil.ItemCallback<NewsBean>() {
    override fun areItemsTheSame(
        oldItem: NewsBean,
        newItem: NewsBean
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: NewsBean,
        newItem: NewsBean
    ): Boolean {
        return oldItem == newItem
    }

}
