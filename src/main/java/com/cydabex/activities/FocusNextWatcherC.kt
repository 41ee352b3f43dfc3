/*
 * Advances focus once the text reaches maxLength: it dismisses the tip if tips are on and input is
 * valid, then moves to cuentaBancaria4Mx with the cursor at its end; shorter, non-empty text keeps
 * focus on cuentaBancaria3Mx.
 */
package com.cydabex.activities

import tips.TipPopup

class FocusNextWatcherC(private val activity: RetirarActivity) : RetirarActivity.FieldWatcher(11) {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        if (s.length == maxLength) {
            if (activity.tipEnabled && activity.isValidInput()) {
                            TipPopup.getInstance().dismiss()
                        }

            activity.binding.cuentaBancaria4Mx.requestFocus()
            with(activity.binding.cuentaBancaria4Mx) { setSelection(activity.binding.cuentaBancaria4Mx.length()) }
        } else if (s.isNotEmpty()) {
            activity.binding.cuentaBancaria3Mx.requestFocus()
        }
    }
}
