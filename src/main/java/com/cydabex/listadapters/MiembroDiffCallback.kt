package com.cydabex.listadapters

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.groups.GroupMemberUserInfo

class MiembroDiffCallback : DiffUtil.ItemCallback<GroupMemberUserInfo>() {

    /**
     * Both checks compare only groupId, so members with the same groupId count as the same,
     * unchanged item.
     */
    override fun areItemsTheSame(oldItem: GroupMemberUserInfo, newItem: GroupMemberUserInfo): Boolean {
        return oldItem.groupId == newItem.groupId
    }

    override fun areContentsTheSame(oldItem: GroupMemberUserInfo, newItem: GroupMemberUserInfo): Boolean {
        return oldItem.groupId == newItem.groupId
    }
}
