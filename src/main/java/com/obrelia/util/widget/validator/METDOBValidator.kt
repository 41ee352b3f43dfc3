/*
 * Empty text passes. Otherwise the text fails when it still contains an uppercase M, D or Y
 * anywhere; lowercase letters are not checked.
 */
package com.obrelia.util.widget.validator

import com.rengwuxian.materialedittext.validation.METValidator

class METDOBValidator(pErrorMessage: String) : METValidator(pErrorMessage) {

    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        if (isEmpty) {
            return true
        }

        return !(text.toString().contains("M") || text.toString().contains("D") || text.toString().contains("Y"))
    }
}
