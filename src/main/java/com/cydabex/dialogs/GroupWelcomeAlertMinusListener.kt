/*
 * Repeat handler that lowers the amount selector's value on each repeat, stores its integer form
 * in the IntRef, and stops repeating on the minus button once the value is low.
 */
package com.cydabex.dialogs

import com.cydabex.library.databinding.LayoutCurrencySelectorBinding
import com.cydabex.utils.AmountSelectorWithDecimals
import com.cydabex.utils.RepeatClickListener

import kotlin.jvm.internal.Ref
import kotlin.math.ceil

class GroupWelcomeAlertMinusListener(private val decimals: AmountSelectorWithDecimals, private val counter: Ref.IntRef, private val binding: LayoutCurrencySelectorBinding): RepeatClickListener() {

    override fun onRepeat() {
        // Steps down to the previous multiple of 5
        val newValue = 5.0 * (ceil(decimals.getValueWithDecimals() / 5.0).toInt() - 1)
        decimals.setValueWithDecimals(newValue)
        counter.element = newValue.toInt()
        // Checks the value just written: going from 10 to 5 stops further repeats.
        if(decimals.getValueWithDecimals().toInt() - 5 <= 0) {
            stopRepeat(binding.buttonMinus)
        }
    }
}
