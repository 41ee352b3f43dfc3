/*
 * Reacts when a field's text reaches maxLength: valid input moves focus on to cantidadEntero, and
 * invalid input shows the error and sends focus back to cuentaBancaria4Mx.
 */
package com.cydabex.activities

import tips.TipPopup

class FirstFieldWatcher(private val activity: RetirarActivity) : RetirarActivity.FieldWatcher(1) {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        if (s.length == maxLength) {
            if (activity.tipEnabled && activity.isValidInput()) {
                TipPopup.getInstance().dismiss()
            }

            if (activity.isValidInput()) {
                activity.binding.cantidadEntero.requestFocus()
            } else {
                activity.showInvalidInputError()
                activity.binding.cuentaBancaria4Mx.requestFocus()
                // Places the cursor after the existing text so typing continues at the end.
                with(activity.binding.cuentaBancaria4Mx) { setSelection(activity.binding.cuentaBancaria4Mx.length()) }
            }
        }
    }
}
