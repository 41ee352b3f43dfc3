/*
 * Shows one group member's prize moneybox for a group: the balance split into whole and decimal
 * parts, plus a list of their prize history. onCreate reads the group and user ids from the intent
 * extras and loads the stored group info. It then fetches the first history page in the
 * background. On success it either fills the list or shows the empty layout, then looks up the
 * member and their blocked prize and only after that builds the action bar and amounts, which read
 * those fields. Missing extras or a failed fetch leave just the empty layout.
 */
package com.cydabex.huchaPremios

import grouphistory.HistoryAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HistorialHuchaBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.GroupHistoryList
import com.cydabex.beans.groups.GroupHistoryInfo
import com.cydabex.beans.groups.GroupMemberUserInfo
import com.cydabex.beans.groups.GroupPrizeInfos
import com.cydabex.utils.AmountFormatter
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ViewUtils
import com.cydabex.utils.rx.RxErrorObserver
import java.math.RoundingMode

class HistorialIndividualPremiosHuchaActivity : AbstractActivity() {
    private lateinit var binding: HistorialHuchaBinding
    private lateinit var adapter: HistoryAdapter

    /**
     * Both ids are set only when the intent carries both extras; the fetch and the success handler
     * unwrap them with !!.
     */
    private var groupInfoId: Long? = null
    private var userInfoId: Long? = null

    /**
     * Filled in onSuccess2 before setupActionBar reads it for the title and avatar.
     */
    private var memberUserInfo: GroupMemberUserInfo? = null
    /**
     * May remain null when the member has no blocked prize; showAmounts then displays zero.
     */
    private var prizeInfos: GroupPrizeInfos? = null

    /**
     * Created enabled and simply finishes the activity; the action bar back button goes through it
     * too.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }

    private fun applyFonts() {
        val latoTypeface = fontsUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK)
        binding.balanceDecimal.setTypeface(latoTypeface)
        binding.balanceInteger.setTypeface(latoTypeface)
        binding.accumulatedPrizesTitle.setTypeface(fontsUtils.getTypeface(FontsUtils.FontFile.HELVETICALTSTD_ROMAN))
        binding.historyPrizesTitle.setTypeface(fontsUtils.getTypeface(FontsUtils.FontFile.HELVETICALTSTD_ROMAN))
    }

    private fun setupActionBar() {
        binding.actionbarGroup.actionBarBackButton.setOnClickListener { handleBackClick(it) }
        binding.actionbarGroup.actionTitle.text =
            CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.memberPrizeMoneybox.title,
                mapOf("memberName" to memberUserInfo?.nameShort),
            )

        // Both sizes scale the one_dp dimension, so if one_dp is 3 px the avatar is 90 px square
        // with 6 px padding.
        val imageSize = resources.getDimensionPixelSize(R.dimen.one_dp) * 30
        val imagePadding = resources.getDimensionPixelSize(R.dimen.one_dp) * 2

        binding.actionbarGroup.actionTitleImg.layoutParams.height = imageSize
        binding.actionbarGroup.actionTitleImg.layoutParams.width = imageSize

        // Para asegurar que en ambos casos El tamaño es el mismo
        binding.actionbarGroup.userIniciales.layoutParams.height = imageSize
        binding.actionbarGroup.userIniciales.layoutParams.width = imageSize

        binding.actionbarGroup.actionTitleImg.setPadding(
            imagePadding,
            imagePadding,
            imagePadding,
            imagePadding,
        )
        binding.actionbarGroup.actionTitleImg.background =
            ContextCompat.getDrawable(this, R.drawable.circle_green_white_border_group)
        binding.actionbarGroup.userIniciales.background =
            ContextCompat.getDrawable(this, R.drawable.circle_green_white_border_group)

        // The image view and the initials view get the same size and background first, so
        // whichever one this call uses looks the same.
        ViewUtils.bindGroupMemberAvatar(memberUserInfo, binding.actionbarGroup.userIniciales, binding.actionbarGroup.actionTitleImg)
    }

    private fun handleBackClick(view: View) {
        backPressedCallback.handleOnBackPressed()
    }

    private fun showEmptyState() {
        binding.emptyLayout.visibility = View.VISIBLE
        binding.prizeList.visibility = View.GONE
    }

    /**
     * The symbol goes before the whole part when isOtherCountry is true, and after the decimal
     * part otherwise, so it appears only once.
     */
    private fun showAmounts() {
        // bote actual entero
        binding.balanceInteger.text =
            String.format(
                "%s%s",
                if (endPointConfigService.isOtherCountry()) endPointConfigService.getCurrencySymbol() else "",
                AmountFormatter.formatWhole(prizeInfos?.amount ?: 0.0),
            )

        // bote actual decimal
        prizeInfos?.amount.let {
            // The amount is nullable inside let, so a missing prize falls back to 0.0 here as it
            // does for the whole part.
            val valueDouble = it ?: 0.0
            // Amounts under 0.01, such as 0.005, are rounded down to three digits so they don't
            // read as zero. An amount such as 12.5 uses two digits.
            binding.balanceDecimal.text =
                String.format(
                    "%s%s%s",
                    CydaBexApp.stringOverrides.get("decimal_separator"),
                    AmountFormatter.formatRounded(
                        valueDouble,
                        if (valueDouble < 0.01) 3 else 2,
                        RoundingMode.DOWN,
                    ),
                    if (endPointConfigService.isOtherCountry()) "" else endPointConfigService.getCurrencySymbol(true),
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set after super.onCreate but before the layout is inflated.
        setTheme(themeService.getTheme2(true))
        binding = HistorialHuchaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyFonts()

        // The settings icon and subtitle of the shared action bar are hidden.
        binding.actionbarGroup.settingsAction.visibility = View.GONE
        binding.actionbarGroup.subtitle.visibility = View.GONE

        val extras = intent.extras
        if (extras != null && extras.containsKey("GROUP_INFO_ID") && extras.containsKey("USER_INFO_ID")) {
            this.groupInfoId = extras.getLong("GROUP_INFO_ID")
            this.userInfoId = extras.getLong("USER_INFO_ID")

            // Loaded once and captured by the success handler for the adapter, the member lookup
            // and the prize lookup.
            val groupInfo = groupsService.obtainStoredExtendedInfo(this.groupInfoId)

            // recuperar lista de transacciones hucha
            launchInBackground(
                {
                    // Requests the history starting at 0 for this member of this group.
                    groupsService.fetchMemberPrizeHistory(
                        this.groupInfoId!!,
                        this.userInfoId!!,
                        0,
                    )
                },
                object : RxErrorObserver<GroupHistoryList?>(this) {
                    override fun onError2(e: Throwable) {
                        super.onError2(e)
                        showEmptyState()
                    }

                    override fun onSuccess2(result: GroupHistoryList?) {
                        // A null result changes nothing, so the action bar and amounts are not set
                        // up.
                        result?.let { dto ->
                            if (dto.entries.isEmpty()) {
                                showEmptyState()
                            } else {
                                binding.prizeList.visibility = View.VISIBLE
                                binding.emptyLayout.visibility = View.GONE

                                val linearLayoutManager = LinearLayoutManager(this@HistorialIndividualPremiosHuchaActivity)
                                binding.prizeList.layoutManager = linearLayoutManager
                                // Setting the animator to null turns off item change animations
                                // for the list.
                                binding.prizeList.itemAnimator = null
                                // The adapter receives the loaded entries, the server's total
                                // entry count and the member id. The entries are then also
                                // submitted as the displayed list.
                                adapter =
                                    HistoryAdapter(
                                        this@HistorialIndividualPremiosHuchaActivity,
                                        fontsUtils,
                                        groupInfo,
                                        dto.entries as ArrayList<GroupHistoryInfo>,
                                        dto.totalEntries.toInt(),
                                        userInfoId!!,
                                    )
                                binding.prizeList.adapter = adapter

                                adapter.submitList(dto.entries)
                            }

                            // first needs a member whose clientId matches and throws if none does.
                            // The prize lookup uses firstOrNull instead.
                            memberUserInfo = groupInfo.allMembers.first { it.clientId == userInfoId }
                            prizeInfos = groupInfo.prizesBlocked.firstOrNull { it.clienteId == userInfoId }

                            // This runs after both lookups on any non-null result, even when the
                            // list is empty.
                            setupActionBar()
                            showAmounts()
                        }
                    }
                },
            )
        } else {
            // Without both ids nothing is fetched and the action bar title is left unset.
            showEmptyState()
        }
    }
}
