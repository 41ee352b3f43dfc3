/*
 * Hands a full 4-character entry to fillAccountFieldFrom. Shorter text is ignored, and the base
 * onTextChanged is skipped.
 */
package com.cydabex.activities

class FourDigitFieldWatcher(private val activity: RetirarActivity) : AccountFieldWatcher(4) {

    public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.length == maxLength) {
            activity.fillAccountFieldFrom(s.toString())
        }
    }
}
