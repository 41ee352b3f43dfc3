/*
 * Moves focus as digits are typed: once the text reaches maxLength it dismisses the tip when tips
 * are on and input is valid, then jumps to cuentaBancaria3Mx; while the text is shorter but not
 * empty, focus stays on cuentaBancaria2Mx.
 */
package com.cydabex.activities

import tips.TipPopup

class FocusNextWatcherA(private val activity: RetirarActivity) : RetirarActivity.FieldWatcher(3) {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        if (s.length == maxLength) {
            if (activity.tipEnabled && activity.isValidInput()) {
                TipPopup.getInstance().dismiss()
            }

            activity.binding.cuentaBancaria3Mx.requestFocus()
            with(activity.binding.cuentaBancaria3Mx) { setSelection(activity.binding.cuentaBancaria3Mx.length()) }
        } else if (s.isNotEmpty()) {
            activity.binding.cuentaBancaria2Mx.requestFocus()
        }
    }
}
