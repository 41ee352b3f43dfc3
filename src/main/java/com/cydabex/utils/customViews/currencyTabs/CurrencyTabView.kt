/*
 * Displays a currency tab with a formatted amount and a label. Outside edit mode, init first
 * injects the services and then sets the label from a localized template filled with the currency
 * symbol. It also sets the background from a styled attribute, applies the typefaces and reads an
 * optional i18n key. If that key is present, the final setTexti18n call replaces the template
 * label with the translated text followed by the symbol.
 */
package com.cydabex.utils.customViews.currencyTabs

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.CurrencyTabBinding
import app.services.EndPointConfigService
import app.services.EndpointResourceAdapter
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.AmountFormatter
import java.util.Collections
import javax.inject.Inject

class CurrencyTabView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @Inject
    lateinit var resourceAdapterToEndpoint: EndpointResourceAdapter

    @Inject
    lateinit var fontUtils: FontsUtils

    @Inject
    lateinit var endPointConfigService: EndPointConfigService

    /**
     * Read from index 2 of the CydaBexI18n styleable; it stays null when the attribute is absent.
     */
    private var i18nKey: String?=null

    private val binding = CurrencyTabBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (!isInEditMode) {
            (context.applicationContext as CydaBexApp).component.injectCurrencyTabView(this)

            context.theme?.let { theme ->
                theme.obtainStyledAttributes(attrs, R.styleable.CurrencyTabView, 0, 0)?.let { ta ->
                    try {
                        // The "currencySymbol" placeholder in the amount template is replaced with
                        // the configured currency symbol.
                        binding.currencyTabText.setText(
                            CydaBexApp.strings.withPlaceholders(
                                CydaBexApp.strings.withKey.companyRegister.landing.playBar.amount,
                                Collections.singletonMap(
                                    "currencySymbol",
                                    endPointConfigService.getCurrencySymbol()
                                )
                            )
                        )
                        // Color index 0 of the CurrencyTabView styleable; when it is unset, the
                        // theme's background attribute is used.
                        binding.containerCurrency.setBackgroundColor(
                            ta.getColor(0, resolveBackgroundColor(context))
                        )
                    } finally {
                        // Recycling in finally returns the TypedArray even if setting the text or
                        // color throws.
                        ta.recycle()
                    }
                }
            }
            applyTypefaces()
            loadTextKey(attrs)
            // Passes the current label so that it is kept when no i18n key was declared.
            setTexti18n(binding.currencyTabText.text)
        }
    }

    /**
     * Returns the raw data of the resolved theme attribute, which holds the color when the
     * attribute resolves to one. TypedValue.data starts at 0, so an unresolved attribute yields 0.
     */
    private fun resolveBackgroundColor(context: Context): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.background, typedValue, true)
        return typedValue.data
    }

    private fun loadTextKey(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CydaBexI18n, 0, 0).apply {
            try {
                i18nKey = getString(2)
            } finally {
                recycle()
            }
        }
    }

    private fun applyTypefaces() {
        binding.currencyText.typeface = fontUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK)
        binding.currencyTabText.typeface = fontUtils.getTypeface(FontsUtils.FontFile.HELVETICALTSTD_ROMAN)
    }

    fun setAmount(balance: Double?) {
        // A null balance is shown as a formatted 0.0.
        binding.currencyText.text = AmountFormatter.formatCurrency(balance ?: 0.0)
    }

    fun setText(text: String) { binding.currencyTabText.text = text }

    fun setTexti18n(text: CharSequence) {
        // With a key, the label becomes the translated text, a space and the currency symbol.
        // Without one, it shows a copy of the given text with its spans.
        binding.currencyTabText.text = i18nKey?.let {
            "${resourceAdapterToEndpoint.i18n.withPath(it)} ${endPointConfigService.getCurrencySymbol()}"
        } ?: SpannableStringBuilder(text)
    }

    fun clearEllipsize() {
        binding.currencyTabText.let { tv ->
            tv.ellipsize = null
        }
    }

    fun setDashAmount() {
        // Replaces the amount with "-" when no value is available.
        binding.currencyText.text = "-"
    }

    fun setTextSize(size: Float) {
        // The size is interpreted in scaled pixels (sp).
        binding.currencyTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }
}
