/*
 * Once the text reaches maxLength, focus jumps to cuentaBancaria2Mx with the cursor after its
 * text, after the tip is dismissed when tips are on and input is valid; empty text leaves focus
 * alone, and any other length keeps it on cuentaBancaria1Mx.
 */
package com.cydabex.activities

import tips.TipPopup

class FocusNextWatcherY(private val activity: RetirarActivity) : RetirarActivity.FieldWatcher(3) {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        if (s.length == maxLength) {
            if (activity.tipEnabled && activity.isValidInput()) {
                            TipPopup.getInstance().dismiss()
                        }

            activity.binding.cuentaBancaria2Mx.requestFocus()
            with(activity.binding.cuentaBancaria2Mx) { setSelection(activity.binding.cuentaBancaria2Mx.length()) }
        } else if (s.isNotEmpty()) {
            activity.binding.cuentaBancaria1Mx.requestFocus()
        }
    }
}
