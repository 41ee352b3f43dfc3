package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.groups.GroupMemberUserInfo

class GroupMemberDiffCallback : DiffUtil.ItemCallback<GroupMemberUserInfo>() {

    /**
     * Identity and contents both rest on the member's equality, not on groupId alone.
     */
    override fun areItemsTheSame(
        oldItem: GroupMemberUserInfo,
        newItem: GroupMemberUserInfo
    ): Boolean {
        return oldItem.groupId == newItem.groupId && oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: GroupMemberUserInfo,
        newItem: GroupMemberUserInfo
    ): Boolean {
        return oldItem == newItem
    }

}
