/*
 * Empty text passes. Otherwise the text needs exactly ten digits after removing non-digits, and
 * the whole text must match Android's PHONE pattern; an eleven-digit number with a country code
 * fails.
 */
package com.obrelia.util.widget.validator

import android.util.Patterns

import com.rengwuxian.materialedittext.validation.METValidator

class METPhoneNumberValidator(pErrorMessage: String) : METValidator(pErrorMessage) {

    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        if (isEmpty) {
            return true
        }

        val pattern = Patterns.PHONE
        val digits = text.toString().replace("[^\\d]".toRegex(), "")

        return digits.length == 10 && pattern.matcher(text.toString()).matches()
    }
}
