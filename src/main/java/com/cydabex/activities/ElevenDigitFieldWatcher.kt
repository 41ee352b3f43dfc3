/*
 * Moves focus between bank account fields as an 11-character field is typed into, and dismisses
 * all tooltips once the account is complete and valid.
 */
package com.cydabex.activities

import tooltip.TooltipManager

class ElevenDigitFieldWatcher(private val activity: RetirarActivity) : AccountFieldWatcher(11) {

    public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        if (s.length == maxLength) {
            var accountComplete: Boolean = activity.isAccountCompleteFrom
            // Tooltips are cleared only when both checks pass, so a full but invalid account
            // leaves them showing.
            if (accountComplete && activity.isAccountFieldValid()) {
                TooltipManager.Companion.getInstance().dismissAll()
            }
            activity.binding.bankAccount4Mx.requestFocus()
            activity.binding.bankAccount4Mx.setSelection(activity.binding.bankAccount4Mx.length())
        } else {
            // Non-empty but short text keeps focus on bankAccount3Mx, while an emptied field
            // requests no focus.
            if (s.length > 0) {
                activity.binding.bankAccount3Mx.requestFocus()
            }
        }
    }
}
