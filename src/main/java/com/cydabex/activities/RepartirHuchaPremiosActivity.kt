/*
 * Runs a screen for sharing out a group's blocked prizes, in one of two modes. With huchaSelected
 * on, the whole blocked balance goes to all members through withdrawAllBlocked. Otherwise one
 * per-member amount goes to the members checked in a grid through withdrawBlocked. onCreate reads
 * the stored group info, then initAmountViews sets the amount to the smallest positive prize, and
 * only after that does loadMembers split members into an eligible grid and an ineligible grid,
 * since the split compares each member's blocked prize with that amount. Every listener edits the
 * shared lists selectedMembers, eligibleMembers and ineligibleMembers in place and recomputes the
 * total as amount × selectedMembers.size. The distribute button opens a confirm dialog, which
 * calls distributePrize.
 */
package com.cydabex.activities

import app.adapters.GroupMembersAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.GridView
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.groups.GroupExtendedInfo
import com.cydabex.beans.groups.GroupMemberUserInfo
import com.cydabex.utils.CheckedLinearLayout
import com.cydabex.utils.RepeatTouchListener
import com.cydabex.utils.rx.RxErrorObserver
import com.cydabex.library.databinding.ActivityRepartirHuchaPremiosBinding
import app.binding.AmountSelectorBinding2
import java.math.BigDecimal
import java.math.RoundingMode
import logging.Logger
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.truncate

class RepartirHuchaPremiosActivity : AbstractActivity() {
    private lateinit var binding: ActivityRepartirHuchaPremiosBinding

    private lateinit var groupExtendedInfo: GroupExtendedInfo
    private lateinit var enabledMembersAdapter: GroupMembersAdapter
    private lateinit var disabledMembersAdapter: GroupMembersAdapter

    /**
     * Blocked balance, read once in onCreate; it is the fixed amount in hucha mode, the amount in
     * the hucha confirm title, and is shown truncated to cents in moneyboxTab.
     */
    private var balance = 0.0
    private var groupId: Long? = null

    private var huchaSelected = false
    /**
     * Members who get the per-member amount. syncSelectedMembers swaps in a new list, so a list
     * returned earlier by getSelectedMembers can go stale.
     */
    private var selectedMembers: MutableList<GroupMemberUserInfo> = java.util.ArrayList()
    /**
     * Backs the enabled grid's adapter; grid positions index straight into it, so it is refilled
     * in place instead of being replaced.
     */
    private var eligibleMembers: MutableList<GroupMemberUserInfo> = java.util.ArrayList()
    /**
     * Backs the disabled grid's adapter: members with no blocked prize or a prize below the
     * current amount.
     */
    private var ineligibleMembers: MutableList<GroupMemberUserInfo> = java.util.ArrayList()
    private var allMembers: MutableList<GroupMemberUserInfo> = java.util.ArrayList()

    /**
     * Starts true to match initAmountViews selecting allMembersSelector; while true, each amount
     * change re-checks every enabled row and reselects all eligible members.
     */
    private var allMembersSelected = true

    /**
     * Set to false while configureAmountForMember changes the amount, so the text callback does
     * not post its delayed clamp to the maximum.
     */
    private var amountUpdatesEnabled = true

    /**
     * Taken as the grids' column count when resizeGrid works out rows.
     */
    private val columnCount = 4


    /**
     * Returns the live list, not a copy.
     */
    fun getSelectedMembers(): List<GroupMemberUserInfo> {
        return selectedMembers
    }

    /**
     * Does nothing until loadMembers has created the enabled adapter. The disabled grid is built
     * the first time ineligible members appear; after that its adapter, which holds
     * ineligibleMembers, is only notified.
     */
    private fun refreshMembersViews() {
        if (::enabledMembersAdapter.isInitialized) {
            if (ineligibleMembers.isEmpty()) {
                binding.membersDisableContainer.visibility = View.GONE
            } else {
                if (!::disabledMembersAdapter.isInitialized) {
                    setupDisabledGrid()
                } else {
                    binding.membersDisableContainer.visibility = View.VISIBLE
                    disabledMembersAdapter.notifyDataSetChanged()
                }
            }

            // Drops from the selection any member the new amount made ineligible, before the grid
            // is rebuilt and re-checked.
            excludeIneligible(
                selectedMembers,
                ineligibleMembers
            )

            // A fresh adapter is set here, so checkEnabledItems then re-marks each row whose
            // member is still selected.
            setupEnabledGrid()
            checkEnabledItems()
        }
    }

    /**
     * Eligible members follow prizesBlocked order: for each prize that covers maxAmount, the
     * member with its clientId. Ineligible members follow allMembers order. Example: prizes A=5.00
     * and B=2.00, no prize for C, maxAmount 3.00 → eligible [A], ineligible [B, C].
     */
    private fun filterMembersByAmount(maxAmount: Double) {
        eligibleMembers.clear()
        eligibleMembers.addAll(groupExtendedInfo.prizesBlocked.map { prize ->
            allMembers.find { it.clientId == prize.clienteId && prize.amount!! >= maxAmount }
        }.filterNotNull())

        ineligibleMembers.clear()
        ineligibleMembers.addAll(allMembers.filter { member ->
            val prize = groupExtendedInfo.prizesBlocked.find { it.clienteId == member.clientId }
            prize == null || prize.amount!! < maxAmount
        })
    }

    /**
     * Keeps a selected member only if it is still eligible and its clientId is among the grid's
     * checked item ids. This relies on the adapter's item ids being client ids.
     */
    private fun syncSelectedMembers() {
        selectedMembers = selectedMembers.mapNotNull { member ->
            eligibleMembers.find {
                it.clientId == member.clientId && binding.membersEnableGrid.checkedItemIds.contains(
                    it.clientId
                )
            }
        }.toMutableList()
    }

    /**
     * Hucha mode puts every member in both selected and eligible, locks the amount at the balance
     * and hides the disabled grid. totalTab shows the amount itself, not amount × members, because
     * the whole balance is split.
     */
    private fun setupHuchaMode(){
        binding.amountReparto.setValueWithDecimals(balance)
        binding.allMembersSelector.isSelected = true
        binding.allMembersSelector.setEnabledWithoutHelp(false)
        selectedMembers.clear()
        eligibleMembers.clear()
        ineligibleMembers.clear()
        selectedMembers.addAll(allMembers)
        eligibleMembers.addAll(selectedMembers)
        checkAllEnabledItems()
        binding.amountReparto.setEnabled(false)
        binding.amountReparto.setTitleText(
            CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.amountToDistribute,
                mapOf("currency" to endPointConfigService.getCurrencySymbol())
            )
        )
        binding.amountReparto.setEnabledValue(false)

        binding.amountReparto.showButtons()

        binding.totalTab.setAmount(binding.amountReparto.valueWithDecimals)
        binding.membersTitle.text = CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.eachOneWillReceiveTitle
        binding.membersDisableContainer.visibility = View.GONE

        // The enabled grid now holds every member, so its height is recomputed.
        resizeGrid(binding.membersEnableGrid)
    }

    /**
     * Fixes the amount box at 80 × the one_dp dimension, truncated to whole pixels; for example
     * one_dp = 2.75 gives 220.
     */
    private fun setupAmountWidth(binding: AmountSelectorBinding2) {
        val layoutParams = binding.amountContainer.getLayoutParams()
        layoutParams.width = (resources.getDimension(R.dimen.one_dp) * 80).toInt()
        binding.amountContainer.setLayoutParams(layoutParams)
    }

    /**
     * Needs a nonzero per-member amount and at least one selected member; in hucha mode a zero
     * balance keeps it disabled.
     */
    private fun updateDistributeButton() {
        binding.distributeButton.isEnabled = binding.amountReparto.valueWithDecimals != 0.0 && selectedMembers.size != 0
    }

    /**
     * CHOICE_MODE_NONE keeps ineligible rows from being checked; the grid's padding, spacing and
     * height follow the same margin as the enabled grid.
     */
    private fun setupDisabledGrid() {
        if (ineligibleMembers.isNotEmpty()) {
            binding.membersDisableContainer.visibility = View.VISIBLE
            val margin = resources.getDimensionPixelOffset(R.dimen.marginBig)
            binding.membersDisableGrid.setPadding(margin, margin, margin, margin)
            binding.membersDisableGrid.verticalSpacing = margin

            disabledMembersAdapter = GroupMembersAdapter(
                ineligibleMembers,
                this,
                true,
                false,
                true
            )
            disabledMembersAdapter.setPrizes(groupExtendedInfo.prizesBlocked)
            binding.membersDisableGrid.adapter = disabledMembersAdapter
            resizeGrid(binding.membersDisableGrid)
            binding.membersDisableGrid.choiceMode = GridView.CHOICE_MODE_NONE
        } else {
            binding.membersDisableContainer.visibility = View.GONE
        }
    }

    /**
     * CHOICE_MODE_MULTIPLE is what fills checkedItemIds, which syncSelectedMembers and
     * distributePrize both read.
     */
    private fun setupEnabledGrid() {
        val margin = resources.getDimensionPixelOffset(R.dimen.marginBig)
        binding.membersEnableGrid.setPadding(margin, margin, margin, margin)
        binding.membersEnableGrid.verticalSpacing = margin

        enabledMembersAdapter = GroupMembersAdapter(
            eligibleMembers,
            this,
            true,
            false,
            true
        )
        enabledMembersAdapter.setPrizes(groupExtendedInfo.prizesBlocked)
        binding.membersEnableGrid.adapter = enabledMembersAdapter
        resizeGrid(binding.membersEnableGrid)
        binding.membersEnableGrid.choiceMode = GridView.CHOICE_MODE_MULTIPLE
    }

    /**
     * Clears only the checkmarks; callers clear selectedMembers themselves.
     */
    private fun uncheckEnabledMembers() {
        for (i in 0 until enabledMembersAdapter.count) {
            binding.membersEnableGrid.setItemChecked(
                i,
                false
            )
        }
    }

    /**
     * Leaves hucha mode. It resets the amount to the smallest positive prize, with step 1.0 when
     * that is above 1 and 0.01 otherwise; for example a minimum of 0.75 gives step 0.01 and value
     * 0.75. It then selects every eligible member except the given one, if any.
     */
    private fun configureAmountForMember(member: GroupMemberUserInfo?) {
        amountUpdatesEnabled = false
        binding.amountReparto.setStepValueWithDecimal(if (getMinPositivePrize() > 1.0) 1.0 else 0.01)
        binding.amountReparto.setValueWithDecimals(getMinPositivePrize())
        binding.membersTitle.text =
            CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.membersToDistributeAmountTitle.other,
                mapOf("amountWithCurrency" to moneyFormatter.formatCurrencyAmount(binding.amountReparto.valueWithDecimals, 2, true))
            )
        binding.amountReparto.setTitleText(
            CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.amountPerMember,
                mapOf("currency" to endPointConfigService.getCurrencySymbol())
            )
        )

        binding.allMembersSelector.setEnabledWithoutHelp(true)
        binding.amountReparto.setEnabled(true)
        binding.amountReparto.setEnabledValue(true)

        selectedMembers.clear()
        selectedMembers.addAll(eligibleMembers)
        member?.let {
            selectedMembers.remove(it)
        }

        if (ineligibleMembers.isNotEmpty()) {
            binding.membersDisableContainer.visibility = View.VISIBLE
        }

        // Turned back on only after the amount is set, then the total is refreshed for the new
        // selection.
        amountUpdatesEnabled = true
        updateTotalAmount()
    }

    /**
     * In hucha mode the group id alone is sent. Otherwise the checked grid ids are sent as client
     * ids together with the total, not the per-member value. finish is called inside the same
     * block once the service call returns.
     */
    private fun distributePrize() {
        Logger.debug("RepartirHuchaPremiosActivity", "distributePrizePoolByUsers")
        if (huchaSelected) {
            launchInBackground({
                val result = groupsService.withdrawAllBlocked(groupExtendedInfo.id)
                finish()
                result
            }, object : RxErrorObserver<GroupExtendedInfo?>(this@RepartirHuchaPremiosActivity) {
                override fun onSuccess2(result: GroupExtendedInfo?) {
                    Logger.LoggerInstance.info(
                        "RepartirHuchaPremiosActivity",
                        "Se ha realizado el reparto de la hucha entre todos los miembros"
                    )
                    super.onSuccess2(result)
                }
            })
        } else {
            val clientIdSelecteds = ArrayList<Long>()
            for (id in binding.membersEnableGrid.checkedItemIds) {
                clientIdSelecteds.add(id)
            }
            // Example: 2.50 per member and 3 checked ids send 7.50; the count comes from the grid,
            // not selectedMembers.
            val amount = binding.amountReparto.valueWithDecimals * clientIdSelecteds.size
            launchInBackground({
                val result = groupsService.withdrawBlocked(groupExtendedInfo.id, clientIdSelecteds, amount)
                finish()
                result
            }, object : RxErrorObserver<GroupExtendedInfo?>(this@RepartirHuchaPremiosActivity) {
                override fun onSuccess2(result: GroupExtendedInfo?) {
                    Logger.LoggerInstance.info(
                        "RepartirHuchaPremiosActivity",
                        "Se ha realizado el reparto de la hucha entre los miembros seleccionados"
                    )
                    super.onSuccess2(result)
                }
            })
        }
    }

    /**
     * Must follow initAmountViews. With the amount at the smallest positive prize, each member
     * with a positive prize starts eligible and selected, and members with no prize start
     * ineligible.
     */
    private fun loadMembers() {
        allMembers = groupExtendedInfo.allMembers

        filterMembersByAmount(binding.amountReparto.valueWithDecimals)

        selectedMembers.addAll(eligibleMembers)

        setupEnabledGrid()

        setupDisabledGrid()
        updateTotalAmount()
    }

    /**
     * Smallest positive blocked prize, cut down to cents, or 0.0 when there is none.
     * Double.MAX_VALUE stands for "no prize" and passes through BigDecimal unchanged, so the last
     * step can detect it. Example: prizes 3.456, 0 and 7 → 3.45.
     */
    private fun getMinPositivePrize(): Double =
        BigDecimal(
            groupExtendedInfo.prizesBlocked
                .filter { it.amount != null && it.amount!! > 0 }
                .minOfOrNull { it.amount!! } ?: Double.MAX_VALUE
        )
            .setScale(2, RoundingMode.DOWN).toDouble()
            .let { if (it == Double.MAX_VALUE) 0.0 else it }

    /**
     * Largest positive prize among selected members, cut down to cents. It falls back to all
     * members when nothing is selected and gives 0.0 when no positive prize matches. Example:
     * selected prizes 4.00 and 9.999 → 9.99. It serves as the amount cap.
     */
    private fun getMaxDistributable(): Double =
        if (selectedMembers.isEmpty()) {
            getMaxPrizeAllMembers()
        } else {
            BigDecimal(
                groupExtendedInfo.prizesBlocked
                    .filter {
                        it.amount != null && it.amount!! > 0 && selectedMembers.any { s ->
                            s.clientId == it.clienteId
                        }
                    }
                    .maxOfOrNull { it.amount!! } ?: 0.0
            )
                .setScale(2, RoundingMode.DOWN).toDouble()
                .let { if (it == Double.MAX_VALUE) 0.0 else it }
        }


    /**
     * Same calculation as getMaxDistributable, over all members of the group.
     */
    private fun getMaxPrizeAllMembers(): Double =
        BigDecimal(
            groupExtendedInfo.prizesBlocked
                .filter {
                    it.amount != null && it.amount!! > 0 && allMembers.any { s ->
                        s.clientId == it.clienteId
                    }
                }
                .maxOfOrNull { it.amount!! } ?: 0.0
        )
            .setScale(2, RoundingMode.DOWN).toDouble()
            .let { if (it == Double.MAX_VALUE) 0.0 else it }

    private fun setupListeners() {
        binding.distributeButton.setOnClickListener { showConfirmDialog() }

        // Switching the hucha selector off calls configureAmountForMember(null), which reselects
        // all eligible members at the minimum prize.
        binding.huchaSelector.setOnSelectorChangedListener { isSelected ->
            huchaSelected = isSelected
            if (isSelected) {
                setupHuchaMode()
            } else {
                configureAmountForMember(null)
            }
            updateDistributeButton()
        }

        // On, it selects and checks every eligible member. Off outside hucha mode, it empties the
        // selection, which also disables the distribute button until members are picked.
        binding.allMembersSelector.setOnSelectorChangedListener { isSelected ->
            allMembersSelected = isSelected
            if (isSelected) {
                selectedMembers.clear()
                selectedMembers.addAll(eligibleMembers)
                checkAllEnabledItems()
            } else if (!huchaSelected) {
                selectedMembers.clear()
                uncheckEnabledMembers()
                if (binding.amountReparto.valueWithDecimals >= getMaxPrizeAllMembers()) {
                    binding.amountReparto.showPlusButton()
                }
            }
            updateDistributeButton()
            updateTotalAmount()
        }

        // A checked row not yet in the selection is added; any other click is treated as removing
        // that row's member.
        binding.membersEnableGrid.setOnItemClickListener { _, view, position, _ ->
            val checkLayout = view as CheckedLinearLayout
            if (checkLayout.isChecked && !selectedMembers.contains(eligibleMembers[position])) {
                selectedMembers.add(eligibleMembers[position])
            } else {
                val member = findSelectedMember(position)
                selectedMembers.remove(member)
                // Unchecking in hucha mode switches to per-member mode without the clicked member,
                // then rebuilds the enabled grid so only eligible members remain checked.
                if (huchaSelected) {
                    binding.huchaSelector.isSelected = false
                    binding.allMembersSelector.isSelected = false
                    huchaSelected = false
                    allMembersSelected = false
                    configureAmountForMember(member)
                    excludeIneligible(
                        selectedMembers,
                        ineligibleMembers
                    )

                    setupEnabledGrid()
                    checkEnabledItems()
                }
                if (allMembersSelected) {
                    binding.allMembersSelector.isSelected = false
                    allMembersSelected = false
                }
            }
            updateDistributeButton()
            // Runs after the branches so that rows left unchecked are also dropped from the
            // selection before the total and cap are recomputed.
            syncSelectedMembers()
            updateTotalAmount()
            // The cap follows the current selection: the largest prize among selected members, or
            // among all members when none is selected.
            binding.amountReparto.setMaxValueWithDecimal(getMaxDistributable())
            if (binding.amountReparto.valueWithDecimals < getMaxDistributable()) {
                binding.amountReparto.hidePlusButton()
            } else {
                binding.amountReparto.showPlusButton()
            }
        }
    }

    /**
     * Both buttons commit typed text first, so steps start from the value that is shown.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupAmountButtons() {
        binding.amountReparto.setEditable(true)
        val amountInputBinding = AmountSelectorBinding2.bind(binding.amountReparto)
        setupAmountWidth(amountInputBinding)

        amountInputBinding.minusButton.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                if (binding.amountReparto.valueWithDecimals > 0) {
                    binding.amountReparto.commitTypedValue()
                    // Steps down to the previous multiple of the step, 0.1 up to 1 and 1.0 above.
                    // Examples: 3.0 → 2.0, 3.4 → 3.0, 0.75 → 0.7.
                    val stepSize =
                        if (binding.amountReparto.valueWithDecimals <= 1.0) 0.1 else 1.0
                    val amount =
                        binding.amountReparto.valueWithDecimals / stepSize
                    if (amount == truncate(amount)) {
                        binding.amountReparto.setValueWithDecimals(stepSize * (amount.toInt() - 1))
                    } else {
                        binding.amountReparto.setValueWithDecimals(stepSize * amount.toInt())
                    }

                    val newStepSize = if (binding.amountReparto.valueWithDecimals <= 1.0) 0.1 else 1.0
                    binding.amountReparto.setStepValueWithDecimal(newStepSize)

                    // Example: after stepping to 1.5 the step becomes 1.0 and the integer part is
                    // 1, so repeating stops.
                    if (binding.amountReparto.valueWithDecimals.toInt() - newStepSize == 0.0) {
                        stopRepeating(amountInputBinding.minusButton)
                    }

                    if (binding.amountReparto.valueWithDecimals < getMaxDistributable()) {
                        binding.amountReparto.hidePlusButton()
                    }
                }
            }
        })

        amountInputBinding.plusButton.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                binding.amountReparto.commitTypedValue()
                // Finds the next multiple of the step; past the cap, the value becomes the cap.
                // Otherwise one step is added to the raw value. Example: cap 5.55 and value 5.0
                // give 6.0 > 5.55, so the value becomes 5.55; cap 5.9 and value 4.8 give 5.8.
                val stepSize =
                    if (binding.amountReparto.valueWithDecimals < 1.0) 0.1 else 1.0
                var amountWithoutGranularity =
                    binding.amountReparto.valueWithDecimals / stepSize
                amountWithoutGranularity =
                    stepSize * (amountWithoutGranularity.toInt() + 1)
                if (amountWithoutGranularity > getMaxDistributable()) {
                    binding.amountReparto.setValueWithDecimals(getMaxDistributable())
                } else {
                    val valueWithDecimals = binding.amountReparto.valueWithDecimals + stepSize
                    // Example: cap 5.5 and value 4.8; the next multiple 5.0 fits but 5.8 does not,
                    // so the value becomes the cap's integer part, 5.0.
                    if (valueWithDecimals > getMaxDistributable()) {
                        binding.amountReparto.setValueWithDecimals(getMaxDistributable().toInt().toDouble())
                    } else {
                        binding.amountReparto.setValueWithDecimals(valueWithDecimals * 100 / 100)
                    }
                }

                val newStepSize = if (binding.amountReparto.valueWithDecimals <= 1.0) 0.1 else 1.0
                binding.amountReparto.setStepValueWithDecimal(newStepSize)

                // Stops auto-repeat once one more step would pass the cap.
                if (binding.amountReparto.valueWithDecimals + newStepSize > getMaxDistributable()) {
                    stopRepeating(amountInputBinding.plusButton)
                }

                if (binding.amountReparto.valueWithDecimals < getMaxDistributable()) {
                    binding.amountReparto.hidePlusButton()
                }
            }
        })

        binding.amountReparto.setAfterTextChangedCallback {
            // Aquí filtramos los miembros que pueden recibir el importe.
            if (!huchaSelected) {
                // The cap is compared after being cut to cents; for example a cap of 7.999 becomes
                // 7.99, and a typed 8 is reset to the cap 200 ms later on the main thread.
                if (binding.amountReparto.valueWithDecimals > truncate(getMaxDistributable() * 100.0) / 100) {
                    if (amountUpdatesEnabled) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.amountReparto.setValueWithDecimals(getMaxDistributable())
                        }, 200)
                    }
                }
                // Actualizamos lo stock de decimales para que el "+" y "-" funcionen
                binding.amountReparto.setStepValueWithDecimal(if (binding.amountReparto.valueWithDecimals <= 1.0) 0.1 else 1.0)
                binding.amountReparto.commitTypedValue()
                // Eligibility is recomputed for each new amount, so raising it can move members to
                // the disabled grid.
                filterMembersByAmount(binding.amountReparto.valueWithDecimals)

                // Actualizamos los grids de miembros
                refreshMembersViews()
                updateDistributeButton()

                // Hacemos el resto de updates necesarios igual que cuando se modifica la selección de miembros
                if (binding.amountReparto.valueWithDecimals > 0) {
                    binding.membersTitle.text =
                        CydaBexApp.strings.withPlaceholders(
                            CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.membersToDistributeAmountTitle.other,
                            mapOf("amountWithCurrency" to moneyFormatter.formatCurrencyAmount(binding.amountReparto.valueWithDecimals, 2, true))
                        )
                } else {
                    binding.membersTitle.text =
                        CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.membersToDistributeAmountTitle.zero
                }
                updateTotalAmount()
                // Runs once after the next layout and then removes itself, so plus-button
                // visibility follows the laid-out value.
                binding.amountReparto.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (binding.amountReparto.valueWithDecimals < getMaxDistributable()) {
                            binding.amountReparto.hidePlusButton()
                        } else {
                            binding.amountReparto.showPlusButton()
                        }
                        binding.amountReparto.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
            // Runs in hucha mode too, so with all members selected the selection always mirrors
            // the eligible list.
            if (allMembersSelected && ::enabledMembersAdapter.isInitialized) {
                checkAllEnabledItems()
                selectedMembers.clear()
                selectedMembers.addAll(eligibleMembers)
                updateTotalAmount()
            }
        }
    }

    /**
     * Step, cap and value all start from the smallest positive prize. For example a minimum of 1.5
     * gives step 1.0 and cap 1.5, so the amount cannot rise until a grid click raises the cap.
     */
    private fun initAmountViews() {
        setupAmountButtons()

        binding.amountReparto.setStepValueWithDecimal(if (getMinPositivePrize() > 1.0) 1.0 else 0.01)
        binding.amountReparto.setMaxValueWithDecimal(getMinPositivePrize())
        binding.amountReparto.setValueWithDecimals(getMinPositivePrize())
        binding.allMembersSelector.isSelected = true
        // Truncates the balance to cents: 12.349 → 1234.9 → 1234 → 12.34.
        binding.moneyboxTab.setBalance(truncate(balance * 100.0) / 100.0)
        binding.moneyboxTab.setTextSize(9.0f)

        updateTotalAmount()
        binding.totalTab.setTextSize(8.9f)
        binding.totalTab.clearEllipsize()
        binding.amountReparto.setTitleText(
            CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.amountPerMember,
                mapOf("currency" to endPointConfigService.getCurrencySymbol())
            )
        )
        binding.moneyboxTab.setText(
            CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.moneybox,
                mapOf("currency" to endPointConfigService.getCurrencySymbol())
            )
        )
        binding.totalTab.setText(
            CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.totalToDistribute,
                mapOf(
                    "currency" to endPointConfigService.getCurrencySymbol()
                )
            )
        )
    }

    /**
     * Only adds checkmarks, matching rows to selected members by clientId; rows already checked
     * are left alone.
     */
    private fun checkEnabledItems() {
        for (i in 0 until enabledMembersAdapter.count) {
            selectedMembers.find { it.clientId == enabledMembersAdapter.getItem(i).clientId }
                ?.let {
                    binding.membersEnableGrid.setItemChecked(
                        i,
                        true
                    )
                }
        }
    }

    private fun checkAllEnabledItems() {
        for (i in 0 until enabledMembersAdapter.count) {
            binding.membersEnableGrid.setItemChecked(
                i,
                true
            )
        }
    }

    /**
     * Gives the grid an explicit height from the first item's height, so every row is taken to be
     * that tall. Rows = ceil(items / columnCount). Example: 6 items and 4 columns give 2 rows;
     * with 100 px items and a 16 px margin, 200 + 16 × 3 = 248.
     */
    private fun resizeGrid(grid: GridView) {
        val adapter = grid.adapter
        if (adapter == null || adapter.count == 0) {
            return // pre-condition
        }
        var totalHeight = 0
        val totalItems = adapter.count
        val listItem = adapter.getView(0, null, grid)

        // Zero specs mean unspecified size, so the item reports its natural height.
        listItem.measure(0, 0)
        totalHeight = listItem.measuredHeight

        var rows = (totalItems.toFloat() / columnCount).toInt()
        if (totalItems % columnCount != 0) {
            rows++
        }

        totalHeight *= rows
        val margin = resources.getDimensionPixelOffset(R.dimen.marginBig)
        totalHeight += margin * (rows + 1)

        // Change Grid View Height
        val layoutParams = grid.layoutParams
        layoutParams.height = totalHeight
        grid.layoutParams = layoutParams
    }

    /**
     * Example: 2.5 per member × 4 selected → 10.0.
     */
    private fun updateTotalAmount() {
        binding.totalTab.setAmount(binding.amountReparto.valueWithDecimals * selectedMembers.size)
    }

    /**
     * Gives null when the row's member is not selected; removing null then leaves the list
     * unchanged.
     */
    private fun findSelectedMember(position: Int): GroupMemberUserInfo? =
        selectedMembers.find { it.clientId == eligibleMembers[position].clientId }

    /**
     * The title is chosen in order: one selected member first, even in hucha mode, then hucha
     * (balance), then all members (amount × eligible count), else amount × selected count. The
     * message is empty for a single member.
     */
    private fun showConfirmDialog() {
        val title = when {
            selectedMembers.size == 1 ->
                CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.confirmationAlert.distributeToOneTitle,
                    mapOf(
                        "amountWithCurrency" to moneyFormatter.formatCurrencyAmount(binding.amountReparto.valueWithDecimals, 2, true),
                        "memberName" to selectedMembers[0].name
                    )
                )

            huchaSelected -> "${CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.confirmationAlert.distributeAllTitle,
                mapOf("amountWithCurrency" to moneyFormatter.formatCurrencyAmount(balance, 2, true))
            )}"

            allMembersSelected -> "${CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.confirmationAlert.distributeToAllTitle,
                mapOf("amountWithCurrency" to moneyFormatter.formatCurrencyAmount(binding.amountReparto.valueWithDecimals * eligibleMembers.size, 2, true))
            )}"

            else -> "${CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.confirmationAlert.distributeTitle,
                mapOf(
                    "amountWithCurrency" to moneyFormatter.formatCurrencyAmount(
                        binding.amountReparto.valueWithDecimals * selectedMembers.size,
                        2,
                        true
                    ),
                    "membersNumber" to (selectedMembers.size).toString()
                )
            )}"

        }

        val message = when {
            selectedMembers.size == 1 -> ""

            huchaSelected -> "${CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.confirmationAlert.eachOneWillReceivePrizePoolMessage}"

            allMembersSelected -> "${CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.confirmationAlert.eachOneWillReceiveMessage,
                mapOf("amountWithCurrency" to moneyFormatter.formatCurrencyAmount(binding.amountReparto.valueWithDecimals, 2, true))
            )}"

            else -> "${CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.confirmationAlert.eachOneWillReceiveMessage,
                mapOf("amountWithCurrency" to moneyFormatter.formatCurrencyAmount(binding.amountReparto.valueWithDecimals, 2, true))
            )}"
        }

        dialogFactory.createDistributeConfirmDialog({
            distributePrize()
        }, title, message).show()
    }

    /**
     * The order matters: the theme is set before inflation, the amount before members, and the
     * listeners before HUCHA_ON calls the selector's listener directly.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(themeService.getTheme2(true))

        binding = ActivityRepartirHuchaPremiosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupDefaultToolbar(
            CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.title,
            binding.toolbar.root
        )

        // Extras must be present; a missing GROUP_ID reads as 0.
        groupId = intent.extras!!.getLong("GROUP_ID")
        groupExtendedInfo = groupsService.obtainStoredExtendedInfo(groupId!!)
        balance = groupExtendedInfo.balanceBlocked.toDouble()
        initAmountViews()
        loadMembers()
        checkAllEnabledItems()
        setupListeners()
        if (intent.extras!!.getBoolean("HUCHA_ON")) {
            binding.huchaSelector.isSelected = true
            binding.huchaSelector.onSelectorChangedListener.onSelectorChanged(true)
        }
        updateDistributeButton()
    }

    companion object {
        @JvmStatic
        fun createIntent(activity: Activity, groupId: Long, containsHucha: Boolean? = false): Intent {
            return Intent(activity, RepartirHuchaPremiosActivity::class.java).apply {
                putExtra("GROUP_ID", groupId)
                putExtra("HUCHA_ON", containsHucha)
            }
        }
    }

    /**
     * Removes in place, by clientId, every member of the first list that appears in the second;
     * example: [A, B, C] minus [B] → [A, C].
     */
    fun excludeIneligible(enableMembers: MutableList<GroupMemberUserInfo>, disableMembers: List<GroupMemberUserInfo>) {
        val disableIds = disableMembers.map { it.clientId }
        enableMembers.removeAll { it.clientId in disableIds }
    }
}
