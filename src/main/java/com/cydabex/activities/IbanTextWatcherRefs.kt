/*
 * Watches one IBAN field and passes its whole text to the activity only when the length equals
 * lengthToJump from the BankAccountWatcher base.
 */
package com.cydabex.activities

import com.cydabex.activities.SolicitarPremioActivity.BankAccountWatcher

class IbanTextWatcherRefs(private val activity: SolicitarPremioActivity):
    BankAccountWatcher(4) {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.length == lengthToJump) {
            activity.onIbanTextChanged(s.toString())
        }
    }
}
