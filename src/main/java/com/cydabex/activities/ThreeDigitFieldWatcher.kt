/*
 * When a 3-character field fills, moves focus to bankAccount2Mx with the cursor at the end. Before
 * that, it dismisses all tooltips if the account is then complete and valid.
 */
package com.cydabex.activities

import tooltip.TooltipManager

class ThreeDigitFieldWatcher(private val activity: RetirarActivity) : AccountFieldWatcher(3) {
    public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        if (s.length == maxLength) {
            var accountComplete: Boolean = activity.isAccountCompleteFrom
            if (accountComplete && activity.isAccountFieldValid()) {
                TooltipManager.Companion.getInstance().dismissAll()
            }
            activity.binding.bankAccount2Mx.requestFocus()
            // With the cursor at the end, typing carries on after any text already in the next
            // field.
            activity.binding.bankAccount2Mx.setSelection(activity.binding.bankAccount2Mx.length())
        } else {
            // Partial, non-empty text requests focus on bankAccount1Mx, and clearing the field
            // moves no focus.
            if (s.length > 0) {
                activity.binding.bankAccount1Mx.requestFocus()
            }
        }
    }
}
