/*
 * Validates a field by comparing its text with the text of another field read from
 * MaterialEditTextHolder; mustMatch decides whether equality or difference passes.
 */
package com.obrelia.util.widget.validator

import android.text.TextUtils
import com.obrelia.util.widget.MaterialEditTextHolder
import com.rengwuxian.materialedittext.validation.METValidator

class METTextCompareValidator(
        private val mustMatch: Boolean,
        private val materialEditTextHolder: MaterialEditTextHolder,
        pErrorMessage: String
) : METValidator(pErrorMessage) {

    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        // isEmpty is ignored, so two empty fields count as equal and pass when mustMatch is true.
        return TextUtils.equals(materialEditTextHolder.getEditTextString(), text.toString()) == mustMatch
    }
}
