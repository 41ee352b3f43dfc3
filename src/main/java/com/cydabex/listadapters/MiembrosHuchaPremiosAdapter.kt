/*
 * Shows a group's members in a list, each row with avatar, name and the prize amount recorded for
 * that member, and opens that member's individual prize history on tap. The prize list is given to
 * the adapter once and handed to every view holder it creates. Each bind looks the member up in
 * that list by client id, so the prize list is not part of the diffed data and changes to it only
 * show when rows are rebound.
 */
package com.cydabex.listadapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.groups.GroupMemberUserInfo
import com.cydabex.beans.groups.GroupPrizeInfos
import com.cydabex.huchaPremios.HistorialIndividualPremiosHuchaActivity
import com.cydabex.library.databinding.RowMiembroHuchaPremiosBinding
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ViewUtils

class MiembrosHuchaPremiosAdapter(
    private val abstractActivity: AbstractActivity,
    private val fontsUtils: FontsUtils,
    private val membersGroupPrizeInfos: List<GroupPrizeInfos>
) : ListAdapter<GroupMemberUserInfo, MiembrosHuchaPremiosAdapter.ViewHolder>(MiembroDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(abstractActivity, parent, fontsUtils, membersGroupPrizeInfos)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder private constructor(
        private val binding: ViewBinding,
        private val activity: AbstractActivity,
        private val fontsUtils: FontsUtils,
        private val groupPrizeInfos: List<GroupPrizeInfos>
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(member: GroupMemberUserInfo) {
            val b = binding as RowMiembroHuchaPremiosBinding
            val font = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)
            b.name.typeface = font
            b.amount.typeface = font

            ViewUtils.bindGroupMemberAvatar(member, b.userIniciales, b.userImage)
            b.name.text = member.name

            // Takes the first entry whose clienteId equals the member's clientId; a member with no
            // entry shows an amount of 0.0.
            val premioInfo = groupPrizeInfos.find { it.clienteId == member.clientId }
            val amount = premioInfo?.amount
            // Only amounts strictly between 0 and 0.01 get three decimals: 0.005 uses 3, while
            // 0.5, 0, negative amounts and a missing entry use 2.
            val decimals = if (amount == null) 2 else if (amount < 0.01 && amount > 0) 3 else 2
            b.amount.text = activity.endPointConfigService.formatNumberWithCurrency(premioInfo?.amount ?: 0.0, decimals)

            b.root.setOnClickListener { openHistorial(member) }
        }

        private fun openHistorial(item: GroupMemberUserInfo) {
            val i = Intent(activity, HistorialIndividualPremiosHuchaActivity::class.java)
            // Both ids are converted to Long before being put as extras, so the receiving screen
            // has to read them as Long values.
            i.putExtra("GROUP_INFO_ID", item.groupId.toLong())
            i.putExtra("USER_INFO_ID", item.clientId.toLong())
            activity.startActivity(i)
        }

        companion object {
            /**
             * Inflates with attachToRoot false because RecyclerView attaches the row view to the
             * parent itself.
             */
            fun create(
                abstractActivity: AbstractActivity,
                parent: ViewGroup,
                fontsUtils: FontsUtils,
                listGroupPrizeInfos: List<GroupPrizeInfos>
            ): ViewHolder = ViewHolder(
                RowMiembroHuchaPremiosBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                abstractActivity,
                fontsUtils,
                listGroupPrizeInfos
            )
        }
    }
}
