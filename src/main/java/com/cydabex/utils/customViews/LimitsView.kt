/*
 * Shows the daily, weekly and monthly balance-load limits of a LimitesGastoYCargaSaldo as
 * formatted currency in Lato Black. The font and currency services come from the application's
 * component, injected in init, so showLimits relies on that injection having run.
 */
package com.cydabex.utils.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.LimitsBinding
import app.services.EndPointConfigService
import com.cydabex.CydaBexApp
import com.cydabex.beans.LimitesGastoYCargaSaldo
import com.cydabex.utils.FontManager
import javax.inject.Inject
import preferences.PreferencesService

class LimitsView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @Inject lateinit var fontUtils: FontManager
    @Inject lateinit var preferencesService: PreferencesService
    @Inject lateinit var endPointConfigService: EndPointConfigService

    private val binding: LimitsBinding = LimitsBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        // Layout previews run in edit mode without the app component, so nothing is injected there
        // and showLimits must not be called in that case.
        if (!isInEditMode) {
            (context.applicationContext as CydaBexApp).component.injectLimitsView(this)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showLimits(limits: LimitesGastoYCargaSaldo) {

        binding.balanceDaily.typeface = fontUtils.getTypeface(FontManager.FontFile.LATO_BLACK)
        binding.balanceWeekly.typeface = fontUtils.getTypeface(FontManager.FontFile.LATO_BLACK)
        binding.balanceMonthly.typeface = fontUtils.getTypeface(FontManager.FontFile.LATO_BLACK)

        // A limit of exactly 0.0 is skipped and leaves the view's current text; for example weekly
        // 0.0 with daily 500.0 sets only the daily text.
        if (limits.balanceLoadLimitDaily != 0.0) {
            binding.balanceDaily.text = endPointConfigService.formatCurrencyAmount(limits.balanceLoadLimitDaily)
        }

        if (limits.balanceLoadLimitWeekly != 0.0) {
            binding.balanceWeekly.text =  endPointConfigService.formatCurrencyAmount(limits.balanceLoadLimitWeekly)
        }

        if (limits.balanceLoadLimitMonthly != 0.0) {
            binding.balanceMonthly.text =  endPointConfigService.formatCurrencyAmount(limits.balanceLoadLimitMonthly)
        }

    }


}
