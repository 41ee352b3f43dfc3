/*
 * Raises the selector value on each repeat and stores its integer form in the IntRef; no upper
 * limit is applied.
 */
package com.cydabex.dialogs

import com.cydabex.utils.AmountSelectorWithDecimals
import com.cydabex.utils.RepeatClickListener

import kotlin.jvm.internal.Ref

class GroupWelcomeAlertPlusListener(private val decimals: AmountSelectorWithDecimals, private val counter: Ref.IntRef): RepeatClickListener() {

    override fun onRepeat() {
        // Steps up to the next multiple of 5
        val newValue = 5.0 * ((decimals.getValueWithDecimals() / 5.0).toInt() + 1)
        decimals.setValueWithDecimals(newValue)
        counter.element = newValue.toInt()
    }
}
