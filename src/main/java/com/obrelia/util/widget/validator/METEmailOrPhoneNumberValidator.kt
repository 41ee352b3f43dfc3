/*
 * Accepts empty text, a phone number with exactly ten digits, or an email address.
 */
package com.obrelia.util.widget.validator

import android.util.Patterns

import com.rengwuxian.materialedittext.validation.METValidator

class METEmailOrPhoneNumberValidator(errorMessage: String) : METValidator(errorMessage) {
    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        if (isEmpty) {
            return true
        }

        val digits = text.toString().replace("[^\\d]".toRegex(), "")
        // && binds tighter than ||, so this reads as (ten digits and the whole text matches PHONE)
        // or the whole text matches EMAIL_ADDRESS.
        return digits.length == 10 && Patterns.PHONE.matcher(text.toString()).matches() || Patterns.EMAIL_ADDRESS.matcher(text.toString()).matches()
    }
}
