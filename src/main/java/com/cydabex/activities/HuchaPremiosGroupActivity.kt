package com.cydabex.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.GroupMembersAdapter2
import com.cydabex.CydaBexApp
import com.cydabex.beans.groups.GroupExtendedInfo
import com.cydabex.beans.groups.GroupMemberUserInfo
import com.cydabex.library.databinding.ActivityHuchaPremiosGroupBinding

/**
 * The prize moneybox of a group whose prizes stay in it (KEEP_MANAGED): the total the moneybox
 * holds and each member's share, sorted by member or by prize. From here the prizes are
 * distributed among the members or moved to the group balance. The group balance tab opens it.
 */
class HuchaPremiosGroupActivity : AbstractActivity() {
    private lateinit var binding: ActivityHuchaPremiosGroupBinding
    private var groupId: Long = 0

    /** The list is sorted by prize when true, by member name otherwise. */
    private var sortByPrize = false
    private var ascending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(themeService.getTheme2(true))
        binding = ActivityHuchaPremiosGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val texts = CydaBexApp.strings.withKey.groups.prizeMoneybox
        setupDefaultToolbar(texts.title, binding.actionbarCustomview.root)
        groupId = intent.getLongExtra(GROUP_ID, 0L)

        binding.title.text = texts.totalAccumulatedTitle
        binding.botonMiembros.text = texts.members
        binding.botonPremios.text = texts.prizes
        binding.ayudaDecimales.text = texts.decimalInfoLabel
        binding.textAyudaDecimales.text = texts.decimalInfoText
        binding.botonRepartirPremios.text = texts.distributePrizesButton
        binding.botonTraspasarSaldo.text = texts.transferToBalanceButton
        binding.listMiembros.layoutManager = LinearLayoutManager(this)

        binding.botonMiembros.setOnClickListener { onSortClicked(false) }
        binding.botonPremios.setOnClickListener { onSortClicked(true) }
        binding.ayudaDecimales.setOnClickListener {
            binding.containerAyudaDecimales.visibility =
                if (binding.containerAyudaDecimales.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.botonHelp.setOnClickListener { startActivity(Intent(this, HuchaPremiosInfoActivity::class.java)) }
        binding.botonRepartirPremios.setOnClickListener {
            startActivity(RepartirHuchaPremiosActivity.createIntent(this, groupId, true))
        }
        binding.botonTraspasarSaldo.setOnClickListener { startActivity(TraspasarHuchaPremios.newIntent(this, groupId)) }

        // The hint is shown until the user first closes it.
        if (preferences.userHasSeenTooltipInHuchaDePremios()) {
            binding.tooltip.visibility = View.GONE
        } else {
            binding.tooltip.visibility = View.VISIBLE
            binding.tooltip.setOnClickListener {
                preferences.setUserHasSeenTooltipInHuchaDePremios()
                binding.tooltip.visibility = View.GONE
            }
        }
    }

    /** Bound on every resume: distributing or transferring updates the stored group. */
    override fun onResume() {
        super.onResume()
        val group = groupsService.obtainStoredExtendedInfo(groupId)
        if (group == null) {
            finish()
            return
        }
        bindGroup(group)
    }

    private fun bindGroup(group: GroupExtendedInfo) {
        binding.progress.visibility = View.GONE
        binding.textSaldoEntero.text = moneyFormatter.formatCurrencyWithDecimals(group.balanceBlocked, 2)
        val prizes = group.prizesBlocked
        val prizeOf = { member: GroupMemberUserInfo ->
            prizes.firstOrNull { it.clienteId == member.clientId }?.amount ?: 0.0
        }
        val byKey: Comparator<GroupMemberUserInfo> =
            if (sortByPrize) compareBy<GroupMemberUserInfo> { prizeOf(it) }
            else compareBy<GroupMemberUserInfo, String>(String.CASE_INSENSITIVE_ORDER) { it.name ?: "" }
        val members = group.allMembers.sortedWith(if (ascending) byKey else byKey.reversed())
        val adapter = GroupMembersAdapter2(this, typefaceLoader, prizes)
        binding.listMiembros.adapter = adapter
        adapter.submitList(members)
        updateSortViews()
    }

    /** A tap on the active order reverses it; a tap on the other one sorts by it, ascending. */
    private fun onSortClicked(byPrize: Boolean) {
        if (sortByPrize == byPrize) {
            ascending = !ascending
        } else {
            sortByPrize = byPrize
            ascending = true
        }
        groupsService.obtainStoredExtendedInfo(groupId)?.let { bindGroup(it) }
    }

    private fun updateSortViews() {
        binding.botonMiembros.isChecked = !sortByPrize
        binding.botonPremios.isChecked = sortByPrize
        binding.flechaArribaMiembros.visibility = if (!sortByPrize && ascending) View.VISIBLE else View.GONE
        binding.flechaAbajoMiembros.visibility = if (!sortByPrize && !ascending) View.VISIBLE else View.GONE
        binding.flechaArribaPremios.visibility = if (sortByPrize && ascending) View.VISIBLE else View.GONE
        binding.flechaAbajoPremios.visibility = if (sortByPrize && !ascending) View.VISIBLE else View.GONE
    }

    companion object launcher {
        private const val GROUP_ID = "GROUP_ID"

        /** Opens the moneybox of the group. */
        @JvmStatic
        fun launch(activity: Activity, groupId: Long) {
            activity.startActivity(Intent(activity, HuchaPremiosGroupActivity::class.java).putExtra(GROUP_ID, groupId))
        }
    }
}
