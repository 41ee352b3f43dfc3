/*
 * Tells the ListAdapter's diff which history entries match, comparing ids only.
 */
package com.cydabex.huchaPremios

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.groups.GroupHistoryInfo

class HistorialIndividualPremiosHuchaDiffCallback() :
    DiffUtil.ItemCallback<GroupHistoryInfo>() {

    override fun areItemsTheSame(oldItem: GroupHistoryInfo, newItem: GroupHistoryInfo): Boolean {
        return (oldItem.id == newItem.id)
    }

    override fun areContentsTheSame(oldItem: GroupHistoryInfo, newItem: GroupHistoryInfo): Boolean {
        // Contents are judged by id alone, so entries sharing an id count as equal even if other
        // fields differ.
        return (oldItem.id == newItem.id)
    }
}
