/*
 * Moves focus to bankAccount3Mx once this 3-character field is full, and back to bankAccount2Mx
 * while it holds fewer characters. Tooltips are dismissed only when the account is also complete
 * and valid.
 */
package com.cydabex.activities

import tooltip.TooltipManager

class ThreeDigitFieldWatcherAlt(private val activity: RetirarActivity) : AccountFieldWatcher(3) {

    public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The base watcher runs before any length check or focus change.
        super.onTextChanged(s, start, before, count)
        if (s.length == maxLength) {
            var accountComplete: Boolean = activity.isAccountCompleteFrom
            if (accountComplete && activity.isAccountFieldValid()) {
                TooltipManager.Companion.getInstance().dismissAll()
            }
            activity.binding.bankAccount3Mx.requestFocus()
            activity.binding.bankAccount3Mx.setSelection(activity.binding.bankAccount3Mx.length())
        } else {
            // A length of zero is skipped here, so deleting the last character leaves focus where
            // it is.
            if (s.length > 0) {
                activity.binding.bankAccount2Mx.requestFocus()
            }
        }
    }
}
