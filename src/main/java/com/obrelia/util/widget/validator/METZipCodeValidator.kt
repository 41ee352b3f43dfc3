/*
 * Accepts empty input or text of length 5, 9 or 10, checking only length, never characters.
 */
package com.obrelia.util.widget.validator

import com.rengwuxian.materialedittext.validation.METValidator

class METZipCodeValidator(pErrorMessage: String) : METValidator(pErrorMessage) {
    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        return isEmpty || text.length == 5 || text.length == 9 || text.length == 10
    }
}
