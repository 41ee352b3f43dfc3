/*
 * Skips the base onTextChanged and, once the text reaches maxLength, hands it to onValueCompleted.
 */
package com.cydabex.activities

class ValueChangeWatcher(private val retirarActivity: RetirarActivity) : RetirarActivity.FieldWatcher(4) {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.length == maxLength)
            retirarActivity.onValueCompleted(s.toString())
    }
}
