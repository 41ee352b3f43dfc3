/*
 * Tells ListAdapter when two history entries match; both checks compare only id, so an entry whose
 * other fields change under the same id counts as unchanged.
 */
package grouphistory

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.groups.GroupHistoryInfo

class MovementDiffCallback : DiffUtil.ItemCallback<GroupHistoryInfo>() {
    override fun areItemsTheSame(
        oldItem: GroupHistoryInfo,
        newItem: GroupHistoryInfo
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: GroupHistoryInfo,
        newItem: GroupHistoryInfo
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
