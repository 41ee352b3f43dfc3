package com.cydabex.listadapters

import androidx.recyclerview.widget.DiffUtil
import com.cydabex.beans.groups.GroupMemberUserInfo

class MiembroDiffCallback : DiffUtil.ItemCallback<GroupMemberUserInfo>() {

    /**
     * Both checks compare the whole member, so members that differ are never treated as the same,
     * unchanged item.
     */
    override fun areItemsTheSame(oldItem: GroupMemberUserInfo, newItem: GroupMemberUserInfo): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: GroupMemberUserInfo, newItem: GroupMemberUserInfo): Boolean {
        return oldItem == newItem
    }
}
