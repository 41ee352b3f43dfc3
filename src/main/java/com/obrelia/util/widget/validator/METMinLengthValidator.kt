/*
 * Empty text always passes, so the minimum applies only once something is typed; a minimum of 1
 * therefore never rejects anything.
 */
package com.obrelia.util.widget.validator

import com.rengwuxian.materialedittext.validation.METValidator

class METMinLengthValidator(private val minCharacters: Int, pErrorMessage: String) : METValidator(pErrorMessage) {

    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        return isEmpty || text.length >= minCharacters // Valid character
                // count.
    }
}
