/*
 * Empty text passes. Otherwise the whole string must match Android's EMAIL_ADDRESS pattern;
 * matches() needs a full match, so surrounding spaces fail.
 */
package com.obrelia.util.widget.validator

import android.util.Patterns

import com.rengwuxian.materialedittext.validation.METValidator

class METEmailAddressValidator(pErrorMessage: String) : METValidator(pErrorMessage) {

    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        if (isEmpty) {
            return true
        }

        return Patterns.EMAIL_ADDRESS.matcher(text.toString()).matches()
    }
}
