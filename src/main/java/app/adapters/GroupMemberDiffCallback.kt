package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.groups.GroupMemberUserInfo

class GroupMemberDiffCallback : DiffUtil.ItemCallback<GroupMemberUserInfo>() {

    /**
     * Identity and contents both rest on groupId alone; no other field is compared.
     */
    override fun areItemsTheSame(
        oldItem: GroupMemberUserInfo,
        newItem: GroupMemberUserInfo
    ): Boolean {
        return oldItem.groupId == newItem.groupId
    }

    override fun areContentsTheSame(
        oldItem: GroupMemberUserInfo,
        newItem: GroupMemberUserInfo
    ): Boolean {
        return oldItem.groupId == newItem.groupId
    }

}
