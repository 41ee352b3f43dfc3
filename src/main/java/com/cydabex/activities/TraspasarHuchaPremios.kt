/*
 * Moves money from a group's blocked prize balance to the group balance, using a per-member amount
 * the user picks and confirms in a dialog. The amount is capped at the smallest positive blocked
 * prize held by a member who is not registered-but-inactive. onCreate loads the stored group info
 * for the id passed by newIntent. initViews then sets up the amount selector, its touch and text
 * listeners, the member grids and the confirm button, in that order. Each amount change re-runs
 * updateConfirmButtonState and updateTotalAmount. If an active member holds no positive blocked
 * prize, the amount is forced to zero and the field is made non-editable.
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
import androidx.core.text.HtmlCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.groups.GroupExtendedInfo
import com.cydabex.beans.groups.GroupMemberUserInfo
import com.cydabex.utils.RepeatTouchListener
import com.cydabex.utils.rx.RxErrorObserver
import app.binding.ActivityTraspasarHuchaPremiosBinding
import app.binding.AmountSelectorBinding2
import logging.Logger
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.truncate
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections

class TraspasarHuchaPremios : AbstractActivity() {

    companion object {
        /**
         * onCreate reads the group id back from the "GROUP_ID" extra, so the key must match there.
         */
        fun newIntent(activity: Activity, groupId: Long): Intent {
            val intent = Intent(activity, TraspasarHuchaPremios::class.java)
            intent.putExtra("GROUP_ID", groupId)
            return intent
        }
    }

    private lateinit var binding: ActivityTraspasarHuchaPremiosBinding
    private lateinit var groupExtendedInfo: GroupExtendedInfo
    private var groupId: Long? = null
    private lateinit var enabledMembersAdapter: GroupMembersAdapter
    private lateinit var disabledMembersAdapter: GroupMembersAdapter
    private var enabledMembers: MutableList<GroupMemberUserInfo> = arrayListOf()
    private var disabledMembers: MutableList<GroupMemberUserInfo> = arrayListOf()
    private var allMembers: MutableList<GroupMemberUserInfo> = arrayListOf()
    /**
     * Only adjustGridHeight reads this, to turn an item count into rows, so it must match the
     * grids' real column count for the heights to fit.
     */
    private val columnCount = 4
    /**
     * Only checkActiveMembers clears this; while it is false, the amount text-change callback does
     * nothing.
     */
    private var autoUpdateEnabled = true

    /**
     * Fixes the amount field at 80 times the one_dp dimension, so its width in dp is the same at
     * every screen density.
     */
    private fun setAmountWidth(selector: AmountSelectorBinding2) {
        val layoutParams = selector.amountText.layoutParams
        layoutParams.width = (resources.getDimension(R.dimen.one_dp) * 80).toInt()
        selector.amountText.layoutParams = layoutParams
    }

    /**
     * For a maximum of 3.45, an amount of 3.45 enables the button and 3.46 disables it; a zero
     * amount or an empty active list also disables it.
     */
    private fun updateConfirmButtonState() {
        binding.withdrawButton.isEnabled =
            binding.amountTraspaso.valueWithDecimals != 0.0 && enabledMembers.isNotEmpty() &&
                    !(binding.amountTraspaso.valueWithDecimals > floor(computeMaxTransferAmount() * 100) / 100)
    }

    /**
     * Runs only when there are registered-but-inactive members; otherwise the container keeps the
     * visibility the layout gives it. The title is parsed as HTML and filled with the member count
     * and the credit required to join, formatted to two decimals.
     */
    private fun showDisabledMembers() {
        if (disabledMembers.isNotEmpty()) {
            binding.membersDisableTitle.text = HtmlCompat.fromHtml(
                CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.groups.prizeMoneyboxTransfer.inctiveMembersTitle,
                    mapOf(
                        "membersNumber" to disabledMembers.size.toString(),
                        "amountWithCurrency" to moneyFormatter.formatCurrencyAmount(
                            (groupExtendedInfo.balanceStatus.creditRequiredToJoin).toDouble(), 2, true)
                    )
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            binding.containerMembersDisable.visibility = View.VISIBLE
            val spacing = resources.getDimensionPixelOffset(R.dimen.marginBig)
            binding.membersDisableGrid.setPadding(spacing, spacing, spacing, spacing)
            binding.membersDisableGrid.verticalSpacing = spacing
            disabledMembersAdapter =
                    GroupMembersAdapter(disabledMembers, this, true, false, true)
            disabledMembersAdapter.setPrizes(groupExtendedInfo.prizesBlocked)
            binding.membersDisableGrid.adapter = disabledMembersAdapter
            adjustGridHeight(binding.membersDisableGrid)
            binding.membersDisableGrid.choiceMode = GridView.CHOICE_MODE_NONE
        }
    }

    /**
     * Unlike showDisabledMembers, this always builds the grid; with an empty list,
     * adjustGridHeight returns early and the height is left unchanged.
     */
    private fun showEnabledMembers() {
        val spacing = resources.getDimensionPixelOffset(R.dimen.marginBig)
        binding.membersEnableGrid.setPadding(spacing, spacing, spacing, spacing)
        binding.membersEnableGrid.verticalSpacing = spacing
        enabledMembersAdapter =
                GroupMembersAdapter(enabledMembers, this, true, false, true)
        enabledMembersAdapter.setPrizes(groupExtendedInfo.prizesBlocked)
        binding.membersEnableGrid.adapter = enabledMembersAdapter
        adjustGridHeight(binding.membersEnableGrid)
        binding.membersEnableGrid.choiceMode = GridView.CHOICE_MODE_NONE
    }

    private fun checkActiveMembers() {
        // Looks for an active member without a positive blocked prize of their own
        enabledMembers.firstOrNull { member ->
            !groupExtendedInfo.prizesBlocked.contains(groupExtendedInfo.prizesBlocked.firstOrNull { prize ->
                prize.amount != null && prize.amount!! > 0.0 && prize.clienteId == member.clientId
            })
        }.let {
            // An active member without a positive blocked prize exists, so the amount is zeroed,
            // the total shows 0.0 and the field is made non-editable with its buttons shown. The
            // zero amount keeps the confirm button disabled.
            if (it != null) {
                // This is cleared before the amount is zeroed, so the text-change callback stops
                // overwriting the title and totals set here.
                autoUpdateEnabled = false
                binding.amountTraspaso.valueWithDecimals = 0.0
                binding.membersEnableTitle.text = HtmlCompat.fromHtml(
                    CydaBexApp.strings.withKey.groups.prizeMoneyboxTransfer.blocked.activeMembersTitle,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                binding.membersEnableSubtitle.visibility = View.VISIBLE
                binding.traspasoHuchaTabView.setBalance(0.0)
                updateConfirmButtonState()
                binding.amountTraspaso.setEnabledValue(false)
                binding.amountTraspaso.showButtons()
            } else {
                updateTotalAmount()
            }
        }
        // These two lines run in both branches.
        binding.traspasoHuchaTabView.setTextSize(9.0f)
        binding.traspasoHuchaTabView.setText(
            CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.prizeMoneyboxTransfer.totalTransfer,
                Collections.singletonMap("currency", endPointConfigService.getCurrencySymbol())
            )
        )
    }

    private fun transferMoneybox() {
            // The service gets the group id and the per-member amount. finish() is called as soon
            // as the service returns, before the result is passed on. onSuccess2 logs the transfer
            // and then defers to the base observer.
            launchInBackground({
                val info = groupsService.transferBlockedBalance(
                    groupExtendedInfo.id.toLong(),
                    binding.amountTraspaso.valueWithDecimals
                )
                finish()
                info
            }, object : RxErrorObserver<GroupExtendedInfo>(this) {
                override fun onSuccess2(result: GroupExtendedInfo) {
                    Logger.instance.log(
                        "TraspasarHuchaPremios",
                        "Se ha realizado el traspaso de la hucha de premios a saldo del grupo"
                    )
                    super.onSuccess2(result)
                }
            })
    }

    /**
     * The lists are filled before the grids are built from them. checkActiveMembers runs last so
     * that its zeroed amount and blocked title replace what initViews set earlier.
     */
    private fun setupMembers() {
        loadMembers()
        showEnabledMembers()
        showDisabledMembers()
        checkActiveMembers()
    }

    /**
     * The enabled and disabled lists are cleared and refilled in place, so the same list objects
     * are kept, while allMembers is replaced by the group's own list.
     */
    private fun loadMembers() {
        allMembers = groupExtendedInfo.allMembers
        enabledMembers.clear()
        enabledMembers.addAll(groupExtendedInfo.membersActive)
        disabledMembers.clear()
        disabledMembers.addAll(groupExtendedInfo.membersRegisteredNotActive)
    }

    // Smallest positive blocked prize among members that are not inactive, truncated to cents
    private fun computeMaxTransferAmount(): Double {
        // foldRight starts from Double.MAX_VALUE and keeps a smaller amount only if its client is
        // not in membersRegisteredNotActive. For example, prizes of 5.0 and 3.456 plus an inactive
        // member's 1.0 give 3.456.
        val amountMin = groupExtendedInfo.prizesBlocked.filter {
            (it.amount != null && it.amount!! > 0)
        }.foldRight(Double.MAX_VALUE, { prize, acc ->
            if (prize.amount != null && prize.amount!! < acc && groupExtendedInfo.membersRegisteredNotActive.find { it.clientId == prize.clienteId } == null) {
                prize.amount!!
            } else {
                acc
            }
        })
        // RoundingMode.DOWN truncates, so 3.456 becomes 3.45. If no prize qualified, the
        // Double.MAX_VALUE sentinel survives unchanged and is mapped to 0.0.
        return BigDecimal(amountMin).setScale(2, RoundingMode.DOWN).let {
            if(it.toDouble() == Double.MAX_VALUE) 0.0 else it.toDouble()
        }
    }

    /**
     * Each computeMaxTransferAmount call recomputes the cap from groupExtendedInfo. The step is
     * 1.0 when the maximum is above 1, else 0.01. For a maximum of 3.45, maxValue truncates to 3
     * while maxValueWithDecimal keeps 3.45. The field starts at the maximum.
     */
    private fun setupAmountSelector() {
        binding.amountTraspaso.setEditable(true)
        binding.amountTraspaso.setTextHelp(CydaBexApp.strings.withKey.groups.prizeMoneyboxTransfer.info)
        val separatorSize = if (computeMaxTransferAmount() > 1) 1.0 else 0.01
        binding.amountTraspaso.stepValueWithDecimal = separatorSize
        binding.amountTraspaso.maxValue = computeMaxTransferAmount().toInt()
        binding.amountTraspaso.maxValueWithDecimal =
            computeMaxTransferAmount()
        binding.amountTraspaso.valueWithDecimals = computeMaxTransferAmount()
        binding.amountTraspaso.setTitleText(
            CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.prizeMoneyboxDistribute.amountPerMember,
                Collections.singletonMap("currency", endPointConfigService.getCurrencySymbol())
            )
        )
        binding.amountTraspaso.hideSeparator()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupAmountTouchListeners() {
        val selector = AmountSelectorBinding2.bind(binding.amountTraspaso)
        setAmountWidth(selector)
        selector.minusButton.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                if (binding.amountTraspaso.valueWithDecimals > 0.0) {
                    // The amount is committed first, so a value still being typed is the one
                    // stepped down.
                    binding.amountTraspaso.commitTypedValue()
                    val currentValue = binding.amountTraspaso.valueWithDecimals
                    // The step is 0.1 up to 1 and 1.0 above it, and the value drops to the
                    // previous multiple of the step. For 2.5 the quotient is 2.5, so steps is 2
                    // and the result is 2.0; for 3.0 the quotient is exact, so steps is again 2
                    // and the result is 2.0.
                    val valueToSubtract = if (currentValue <= 1) {
                        0.1
                    } else {
                        1.0
                    }
                    val quotient = currentValue / valueToSubtract
                    val steps = if (quotient == floor(quotient)) {
                        quotient.toInt() - 1
                    } else {
                        quotient.toInt()
                    }
                    binding.amountTraspaso.valueWithDecimals = valueToSubtract * steps
                    val stepValue = if (binding.amountTraspaso.valueWithDecimals <= 1) {
                            0.1
                        } else {
                            1.0
                        }
                    binding.amountTraspaso.stepValueWithDecimal = stepValue

                    // Repeating stops once the new value equals one step, so the next press
                    // reaches zero.
                    if (binding.amountTraspaso.valueWithDecimals - stepValue == 0.0) {
                        stopRepeating(selector.minusButton)
                    }
                    if (binding.amountTraspaso.valueWithDecimals < computeMaxTransferAmount()) {
                        binding.amountTraspaso.hidePlusButton()
                    }
                    updateConfirmButtonState()
                    updateTotalAmount()
                }
            }
        })
        selector.plusButton.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                binding.amountTraspaso.commitTypedValue()
                // The value rounds up to the next multiple of the step: 2.3 with a 1.0 step gives
                // 2 + 1 = 3.0. A result above the maximum is clamped to it, so with a maximum of
                // 2.8 the value becomes 2.8.
                val valueToAdd = if (binding.amountTraspaso.valueWithDecimals < 1) {
                    0.1
                } else {
                    1.0
                }
                var result = binding.amountTraspaso.valueWithDecimals / valueToAdd
                result = result.toInt().toDouble() + 1
                result *= valueToAdd
                if (result > computeMaxTransferAmount()) {
                    binding.amountTraspaso.valueWithDecimals = computeMaxTransferAmount()
                } else {
                    // Below the maximum, the value is set to the computed multiple.
                    binding.amountTraspaso.valueWithDecimals = result
                }
                val stepValue = if (binding.amountTraspaso.valueWithDecimals <= 1) {
                    0.1
                } else {
                    1.0
                }
                binding.amountTraspaso.stepValueWithDecimal = stepValue
                // Repeating stops once one more step would pass the maximum.
                if (binding.amountTraspaso.valueWithDecimals + stepValue > computeMaxTransferAmount()) {
                    stopRepeating(selector.plusButton)
                }
                if (binding.amountTraspaso.valueWithDecimals < computeMaxTransferAmount()) {
                    binding.amountTraspaso.hidePlusButton()
                }
                updateConfirmButtonState()
                updateTotalAmount()
            }
        })
        binding.amountTraspaso.setAfterTextChangedCallback(Runnable {
            if (autoUpdateEnabled) {
                // An amount above the maximum floored to cents is reset to the maximum 200 ms
                // later on the main looper, not inside this callback.
                if (binding.amountTraspaso.valueWithDecimals > floor(computeMaxTransferAmount() * 100) / 100) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        resetAmountToMax()
                    }, 200)
                }
                binding.amountTraspaso.stepValueWithDecimal = if (binding.amountTraspaso.valueWithDecimals <= 1) {
                    0.1
                } else {
                    1.0
                }
                // The typed value is committed after the step is updated for its new size.
                binding.amountTraspaso.commitTypedValue()
                binding.membersEnableTitle.text =
                        CydaBexApp.strings.withPlaceholders(
                            CydaBexApp.strings.withKey.groups.prizeMoneyboxTransfer.activeMembersTitle,
                            mapOf("amountWithCurrency" to moneyFormatter.formatCurrencyAmount(
                                binding.amountTraspaso.valueWithDecimals,
                                2,
                                true
                            ))
                        )

                // The listener removes itself after its first layout pass, so each text change
                // runs it at most once.
                binding.amountTraspaso.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (binding.amountTraspaso.valueWithDecimals < computeMaxTransferAmount()) {
                            binding.amountTraspaso.hidePlusButton()
                        }
                        binding.amountTraspaso.viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                    }
                })
                updateConfirmButtonState()
                updateTotalAmount()
            }
        })
    }

    private fun resetAmountToMax(){
        binding.amountTraspaso.valueWithDecimals = computeMaxTransferAmount()
    }

    /**
     * setupAmountSelector runs first because it sets the amount that the title below shows;
     * setupMembers may then set both back to zero.
     */
    private fun initViews() {
        setupAmountSelector()
        setupAmountTouchListeners()
        binding.membersEnableTitle.text = CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.prizeMoneyboxTransfer.activeMembersTitle,
                mapOf("amountWithCurrency" to moneyFormatter.formatCurrencyAmount(
                    binding.amountTraspaso.valueWithDecimals,
                    2,
                    true
                ))
            )
        setupMembers()
        setupConfirmClick()
        updateConfirmButtonState()
    }

    /**
     * Sizes the grid so that every row shows without scrolling, using the first item's measured
     * height for every row. For 9 items in 4 columns, 9 / 4 = 2 plus 1 for the remainder gives 3
     * rows. The height is then 3 item heights plus 4 marginBig gaps, which covers the top and
     * bottom padding and the 2 vertical spacings the callers set.
     */
    private fun adjustGridHeight(gridView: GridView) {
        val adapter = gridView.adapter
        if (adapter == null || adapter.count == 0) {
            return
        }

        val numberOfItems = adapter.count
        val itemView = adapter.getView(0, null, gridView).apply {
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }
        // Number of rows, rounding up for a partially filled last row
        var rows = numberOfItems / columnCount
        if (numberOfItems % columnCount != 0) {
            rows++
        }
        val itemHeight = itemView.measuredHeight * rows

        val totalHeight = itemHeight + resources.getDimensionPixelOffset(R.dimen.marginBig) * (rows + 1)

        val layoutParams = gridView.layoutParams
        layoutParams.height = totalHeight
        gridView.layoutParams = layoutParams
    }

    /**
     * The title shows the total, the per-member amount times the active members (2.5 for 3 members
     * reads 7.5). The message shows the per-member amount. Confirming calls transferMoneybox.
     */
    private fun showConfirmDialog() {
        val title = CydaBexApp.strings.withPlaceholders(
            CydaBexApp.strings.withKey.groups.prizeMoneyboxTransfer.confirmationAlert.title,
            mapOf("amountWithCurrency" to moneyFormatter.formatCurrencyAmount(
                binding.amountTraspaso.valueWithDecimals * enabledMembers.size,
                2,
                true
            ))
        )
        val message = CydaBexApp.strings.withPlaceholders(
            CydaBexApp.strings.withKey.groups.prizeMoneyboxTransfer.confirmationAlert.message,
            mapOf("amountWithCurrency" to moneyFormatter.formatCurrencyAmount(
                binding.amountTraspaso.valueWithDecimals,
                2,
                true
            ))
        )
        dialogFactory.createDistributeConfirmDialog(
            {
                transferMoneybox()
            },
            title,
            message
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(themeService.getTheme2(true))
        binding = ActivityTraspasarHuchaPremiosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupDefaultToolbar(CydaBexApp.strings.withKey.groups.prizeMoneyboxTransfer.title, binding.actionBarGroup.root)
        // extras!! throws if the intent has no extras, and getLong returns 0 when the key is
        // absent.
        groupId = intent.extras!!.getLong("GROUP_ID")
        // groupExtendedInfo is lateinit and read throughout initViews, so it must be loaded before
        // that call.
        groupExtendedInfo = groupsService.obtainStoredExtendedInfo(groupId)
        initViews()
    }

    private fun setupConfirmClick() {
        binding.withdrawButton.setOnClickListener { showConfirmDialog() }
    }

    /**
     * The balance shown is the per-member amount times the active member count, floored to cents:
     * 2.5 for 3 members shows 7.5.
     */
    private fun updateTotalAmount() {
        val amountPerUser = floor(binding.amountTraspaso.valueWithDecimals * enabledMembers.size * 100) / 100
        binding.traspasoHuchaTabView.setBalance(amountPerUser)
    }
}
