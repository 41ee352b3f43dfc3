/*
 * Wraps an amount selector for a subscription jackpot. configureFull shows a minimum title or a
 * label, both carrying the currency symbol from EndPointConfigService, and configures the selector
 * from an AbonoPredefined. It then passes the amount to the listener as a Double: immediately, on
 * each change, and after typed input is committed when the field loses focus.
 */
package com.cydabex.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.JackpotSelectorBinding
import app.services.EndPointConfigService
import app.services.TicketService
import com.cydabex.CydaBexApp
import com.cydabex.beans.AbonoPredefined
import javax.inject.Inject

class SelectorJackpotsSubscription(context: Context, set: AttributeSet?) : ConstraintLayout(context, set) {

    private val binding: JackpotSelectorBinding
    var listener: AmountChangeListener? = null

    @Inject
    internal lateinit var boletosService: TicketService

    @Inject
    internal lateinit var endPointConfigService: EndPointConfigService

    init {
        binding = JackpotSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        (context.applicationContext as CydaBexApp).component.injectSelectorJackpotsSubscription(this)
    }

    fun configure(abonoPredefined: AbonoPredefined, listener: AmountChangeListener) {
        // Uses the defaults: the minimum title is shown and the layout is reset.
        configureFull(abonoPredefined, listener = listener)
    }

    fun configureFull(abonoPredefined: AbonoPredefined, showMinimum: Boolean = true, useResetLayout: Boolean = true, listener: AmountChangeListener) {
        if (showMinimum) {
            binding.title.text = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.checkSubscription.minimumBuyJackpot, mapOf("currency" to endPointConfigService.getCurrencySymbol()))
        } else {
            binding.title.visibility = View.GONE
        }
        // With useResetLayout false, the selector keeps its layout and gets the jackpot label as
        // its title instead.
        if (useResetLayout) {
            binding.amountSelector.resetLayoutParams()
        } else {
            binding.amountSelector.setTitleText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.checkSubscription.jackpotLabel, mapOf("currency" to endPointConfigService.getCurrencySymbol())))
        }
        binding.amountSelector.configure(abonoPredefined)
        this.listener = listener
        // Reports the starting amount so the listener has a value before the user touches the
        // selector.
        listener.onValueChanged(binding.amountSelector.valueWithoutAbbreviation.toDouble())
        binding.amountSelector.setOnChangeListener { _, _ ->
            listener.onValueChanged(binding.amountSelector.valueWithoutAbbreviation.toDouble())
        }
        binding.amountSelector.amountView.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // On focus loss the keyboard is hidden and the typed text is committed as the
                // selector's value.
                val imm: InputMethodManager? = this@SelectorJackpotsSubscription.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?
                imm?.hideSoftInputFromWindow(v.windowToken, 0);
                binding.amountSelector.commitTypedValue()
            }
        }
    }

    interface AmountChangeListener {
        fun onValueChanged(value: Double)
    }
}
