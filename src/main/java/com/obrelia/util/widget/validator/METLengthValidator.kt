/*
 * Empty text passes. Otherwise the length must be at least minCharacters and, only when
 * maxCharacters is positive, at most maxCharacters. With min 3 and max 0 there is no upper bound.
 */
package com.obrelia.util.widget.validator

import com.rengwuxian.materialedittext.validation.METValidator

class METLengthValidator(private val minCharacters: Int, private val maxCharacters: Int, pErrorMessage: String) : METValidator(pErrorMessage) {

    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        return isEmpty || text.length >= minCharacters && (maxCharacters <= 0 || text.length <= maxCharacters) // Valid
        // character
        // count.
    }
}
