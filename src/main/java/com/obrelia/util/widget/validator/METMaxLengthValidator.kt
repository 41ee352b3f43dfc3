/*
 * Empty text passes, and otherwise the text may have at most maxCharacters characters. Here 0
 * rejects any non-empty text, unlike METLengthValidator, where 0 means no upper limit.
 */
package com.obrelia.util.widget.validator

import com.rengwuxian.materialedittext.validation.METValidator

class METMaxLengthValidator(private val maxCharacters: Int, pErrorMessage: String) : METValidator(pErrorMessage) {

    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        return isEmpty || text.length <= maxCharacters // Valid character count.
    }
}
