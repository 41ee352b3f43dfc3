/*
 * Displays a group-balance tab made of a checkable title and an amount. init injects the services
 * and sets the default title that includes the currency symbol. bindBalance shows a pending image,
 * hides the amount and puts the group balance (or a no-balance message) in the title. A later
 * setBalanceAmount swaps the image for the amount and restores the default title. setSelected
 * mirrors the selection onto the title view.
 */
package com.cydabex.utils.customViews.currencyTabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.SaldoTabBinding2
import app.services.EndPointConfigService
import com.cydabex.CydaBexApp
import com.cydabex.beans.groups.GroupExtendedInfo
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.AmountFormatter
import java.util.Collections
import javax.inject.Inject
import logging.Logger

class SaldoGroupTabView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @Inject
    lateinit var fontUtils: FontsUtils
    @Inject
    lateinit var endPointConfigService: EndPointConfigService

    private val binding = SaldoTabBinding2.inflate(LayoutInflater.from(context), this, true)

    init {
        if (!isInEditMode) {
            (context.applicationContext as CydaBexApp).component.injectSaldoGroupTabView(this)

            applyTypefaces()
            setTitle()
        }
    }

    private fun applyTypefaces() {
        binding.saldoText.typeface = fontUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK)
        binding.saldoTab.typeface = fontUtils.getTypeface(FontsUtils.FontFile.HELVETICALTSTD_ROMAN)
    }

    fun bindBalance(groupExtendedInfo: GroupExtendedInfo) {
        binding.transferPendingImg.visibility = View.VISIBLE
        binding.saldoText.visibility = View.GONE
        // Only a balance above zero is shown as a formatted amount; zero and negative balances
        // show the no-balance text.
        if (groupExtendedInfo.balance.toDouble() > 0.0) {
            binding.saldoTab.text = CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.detail.tabs.balance.other,
                mapOf("currencySymbol"  to endPointConfigService.formatCurrencyAmount(groupExtendedInfo.balance.toDouble()))
            )
        } else {
            binding.saldoTab.text = CydaBexApp.strings.withKey.groups.balance.noBalance
        }
    }

    fun setBalanceAmount(balance: Double?) {
        // Logs each new balance under a tag built from this view's class and its context's class.
        Logger.d(logTag,"Nuevo saldo grupo: $balance")
        binding.saldoText.text = AmountFormatter.formatCurrency(balance ?: 0.0)
        binding.transferPendingImg.visibility = View.GONE
        // The default title is restored only when the amount was hidden. For example, bindBalance
        // followed by setBalanceAmount(12.5) resets the title, but a second setBalanceAmount call
        // only updates the amount.
        if (binding.saldoText.visibility == View.GONE) {
            binding.saldoText.visibility = View.VISIBLE
            setTitle()
        }
    }
    
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.saldoTab.isSelected = selected
        // Checked state follows selection, so the title's checked styling matches the tab's
        // selection.
        binding.saldoTab.isChecked = selected
    }

    private fun setTitle() {
        // A null template result becomes an empty title.
        binding.saldoTab.text = getSaldoTabTitle() ?: ""
    }

    private val logTag: String
        get() = "${javaClass.name}-${context.javaClass.name}"

    private fun getSaldoTabTitle() =
        CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.companyRegister.landing.playBar.balance,
            Collections.singletonMap("currencySymbol", endPointConfigService.getCurrencySymbol())
        )
}
