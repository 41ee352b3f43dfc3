/*
 * Shows a balance amount with a caption, as a FrameLayout that inflates its binding and, outside
 * the layout editor, has its font manager and endpoint config injected from the application
 * component. A styled attribute chooses between a group-balance caption and a plain balance
 * caption. Both captions are built from app strings and the current currency symbol. The caption
 * stays invisible until the first setBalance call, which reveals it and builds its text again, so
 * the symbol is read afresh at that point.
 */
package com.cydabex.utils.customViews.currencyTabs

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.utils.AmountFormatter
import com.cydabex.utils.FontManager
import com.cydabex.utils.TextViewCydaBex
import com.cydabex.services.EndPointConfigService
import logging.Logger
import app.binding.SaldoTabBinding
import java.util.Collections
import javax.inject.Inject

class SaldoTabView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // region Injections
    @Inject
    lateinit var fontUtils: FontManager

    @Inject
    lateinit var endPointConfigService: EndPointConfigService
    // endregion

    private val binding: SaldoTabBinding

    /**
     * Kept so that setBalance can rebuild the same kind of caption that the styled attribute
     * chose; it is false when the attribute is absent.
     */
    private var groupTab = false

    // region Initializers
    init {
        binding = SaldoTabBinding.inflate(LayoutInflater.from(context), this, true)
        if(!isInEditMode) {
            (context.applicationContext as CydaBexApp)
                .component.injectSaldoTabView(this)
            // Reads index 0 of the SaldoTabView styleable as the group-tab flag, defaulting to
            // false; the array is recycled even if building the caption throws.
            context.theme?.obtainStyledAttributes(attrs, R.styleable.SaldoTabView, 0, 0)?.apply {

                try {
                    setSaldoTabText(getBoolean(0, false))
                } finally {
                    recycle()
                }

            }
            applyFonts()
            // Set to invisible rather than gone, so the caption keeps its space in the layout
            // until a balance arrives.
            binding.saldoTabText.visibility = View.INVISIBLE
        }
    }

    // endregion

    // region CustomView methods

    private fun applyFonts() {
        val tfLatoBold = fontUtils.getTypeface(FontManager.FontFile.LATO_BLACK)
        binding.saldoText.typeface = tfLatoBold
        val type = fontUtils.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN)
        binding.saldoTabText.typeface = type
    }
    // endregion

    private fun getSaldoGroupTabTitle(): String {
        return CydaBexApp.strings.withKey.groups.landing.header.groupBalance + " (${endPointConfigService.getCurrencySymbol()})"
    }

    private fun setSaldoTabText(groupTab: Boolean) {
        this.groupTab = groupTab
        val tabText = if(groupTab){
            getSaldoGroupTabTitle()
        } else {
            getSaldoTabTitle()
        }
        binding.saldoTabText.text = tabText ?: ""
    }

    fun setBalance(balance:Double?){

        Logger.debug(logTag,"Saldo: $balance")

        // A null balance is shown as a zero amount instead of leaving the text blank.
        val saldo = balance ?: 0.0


        // Only the first call after the caption was hidden reveals it and rebuilds its text; later
        // calls update just the amount, so text set through setText after that survives them.
        if(binding.saldoTabText.visibility != View.VISIBLE){
            binding.saldoTabText.visibility = View.VISIBLE
            setSaldoTabText(groupTab)
        }

        binding.saldoText.text = AmountFormatter.formatCurrency(saldo)

    }

    /**
     * Replaces the caption directly; if called before the first setBalance, that call overwrites
     * this text with the built caption.
     */
    fun setText(string:String)
    {
        binding.saldoTabText.text = string
    }

    /**
     * Built on each access from this class name and the hosting context's class, so log lines from
     * different screens can be told apart.
     */
    private val logTag: String
        get() = SaldoTabView::class.java.name + "-" + context.javaClass.name


    /**
     * Fills the currencySymbol placeholder of the balance string with the current symbol.
     */
    private fun getSaldoTabTitle(): String {
        return CydaBexApp.strings
            .withPlaceholders(
                CydaBexApp.strings.withKey.companyRegister.landing.playBar.balance,
                Collections.singletonMap("currencySymbol", endPointConfigService.getCurrencySymbol()))
    }

    /** The text showing the balance amount. */
    val saldoText: TextViewCydaBex
        get() = binding.saldoText

    fun setBalanceColor() {
        binding.saldoText.setTextColor(ContextCompat.getColor(context, R.color.game_action_bar))
    }

    /**
     * Applies in scaled pixels and to the caption only, not to the amount.
     */
    fun setTextSize(size: Float) {
        binding.saldoTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

}
