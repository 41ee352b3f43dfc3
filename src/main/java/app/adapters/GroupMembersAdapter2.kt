/*
 * Lists group members, with each row showing the member's avatar, name and amount. The amount
 * comes from a prize-info list that the adapter is given once and hands to every view holder, and
 * rows are matched to prize infos by client id. Tapping a row opens
 * HistorialIndividualPremiosHuchaActivity with the member's group and client ids as extras.
 * GroupMemberDiffCallback works out changes to the member list.
 */
package app.adapters

import androidx.viewbinding.ViewBinding
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydabex.library.databinding.RowMiembroHuchaPremiosBinding
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.groups.GroupMemberUserInfo
import com.cydabex.beans.groups.GroupPrizeInfos
import com.cydabex.huchaPremios.HistorialIndividualPremiosHuchaActivity
import com.cydabex.utils.FontManager
import com.cydabex.utils.ViewUtils

class GroupMembersAdapter2(
    private val abstractActivity: AbstractActivity,
    private val fontsUtils: FontManager,
    private val membersGroupPrizeInfos : List<GroupPrizeInfos>
) : ListAdapter<GroupMemberUserInfo, GroupMembersAdapter2.GroupMemberViewHolder>(
    GroupMemberDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupMemberViewHolder {
        return GroupMemberViewHolder.create(
            abstractActivity,
            parent,
            fontsUtils,
            membersGroupPrizeInfos
        )
    }

    override fun onBindViewHolder(holder: GroupMemberViewHolder, position: Int) {
        val current = getItem(position)
        holder.bind(current)
    }

    class GroupMemberViewHolder private constructor(private val binding: ViewBinding,
                                                    private val abstractActivity: AbstractActivity,
                                                    private val fontsUtils: FontManager,
                                                    private val prizeInfos : List<GroupPrizeInfos>
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(member: GroupMemberUserInfo) {
            // The cast holds because the constructor is private and create, the only place that
            // builds a holder, always inflates RowMiembroHuchaPremiosBinding.
            val binding = this.binding as RowMiembroHuchaPremiosBinding
            // The name and the amount both get the SF_UI_DISPLAY_REGULAR face.
            val boldFont = fontsUtils.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_REGULAR)
            binding.name.typeface = boldFont
            binding.amount.typeface = boldFont
            ViewUtils.bindGroupMemberAvatar(member, binding.userIniciales, binding.userImage)
            binding.name.text = member.name

            // Uses the first prize info whose clienteId equals the member's clientId. If none
            // matches, the amount below falls back to 0.0.
            val memberGroupPrizeInfos = prizeInfos.firstOrNull { it.clienteId == member.clientId }
            // Elvis binds tighter than the comparisons, so only amounts strictly between 0 and
            // 0.01 get 3 digits. For example, 0.005 gives 3, while 0.0, 0.01 and 0.5 give 2.
            val significantDigits = if (memberGroupPrizeInfos?.amount ?: 0.0 < 0.01 && memberGroupPrizeInfos?.amount ?: 0.0 > 0.00) 3 else 2
            binding.amount.text = abstractActivity.endPointConfigService.formatNumberWithCurrency(memberGroupPrizeInfos?.amount ?: 0.0, significantDigits)

            // The listener is replaced on every bind so that it always refers to the member the
            // row now shows.
            binding.root.setOnClickListener { view -> onItemClick(this, member, view) }
        }

        companion object GroupMemberViewHolderFactory {
            fun create(
                abstractActivity: AbstractActivity,
                parent: ViewGroup,
                fontsUtils: FontManager,
                listGroupPrizeInfos: List<GroupPrizeInfos>
            ): GroupMemberViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowMiembroHuchaPremiosBinding.inflate(layoutInflater, parent, false)
                return GroupMemberViewHolder(
                    binding,
                    abstractActivity,
                    fontsUtils,
                    listGroupPrizeInfos
                )
            }
        }

        private fun onItemClick(
            holder: GroupMemberViewHolder,
            member: GroupMemberUserInfo,
            view: View
        ) {
            val i = Intent(holder.abstractActivity, HistorialIndividualPremiosHuchaActivity::class.java)
            val groupId = member.groupId

            // Both ids are sent as Long extras under these keys, so the receiving activity must
            // read them as longs.
            i.putExtra("GROUP_INFO_ID", groupId.toLong())

            i.putExtra("USER_INFO_ID", member.clientId.toLong())
            holder.abstractActivity.startActivity(i)
        }
    }
}
