package com.cydabex.activities

import tooltip.TooltipManager

class OneDigitFieldWatcher(private val activity: RetirarActivity) : AccountFieldWatcher(1) {

    /**
     * With the single character entered, validation runs for the whole account. Clearing the field
     * triggers nothing, because only a length of one is handled.
     */
    public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        if (s.length == maxLength) {
            var accountComplete: Boolean = activity.isAccountCompleteFrom
            if (accountComplete && activity.isAccountFieldValid()) {
                TooltipManager.Companion.getInstance().dismissAll()
            }
            // A valid account moves on to the amount, and an invalid one shows the CLABE error and keeps
            // focus on the field.
            if (activity.isAccountFieldValid()) {
                activity.binding.integerAmount.requestFocus()
            } else {
                activity.showClabeErrorFromActivity()
                activity.binding.bankAccount4Mx.requestFocus()
                activity.binding.bankAccount4Mx.setSelection(activity.binding.bankAccount4Mx.length())
            }
        }
    }
}
