package com.obrelia.util.widget.validator

import android.text.TextUtils

import com.obrelia.util.utils.isNotNullAndNotEmpty
import com.rengwuxian.materialedittext.MaterialEditText
import com.rengwuxian.materialedittext.validation.METValidator

/**
 * mDependstOn is the other field whose current text is read on every check, and mDependencyType
 * chooses the rule.
 */
class METDependencyValidator(private val mDependstOn: MaterialEditText, private val mDependencyType: METDependencyValidator.DependencyType, pErrorMessage: String) : METValidator(pErrorMessage) {

    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        // equal mode requires an exact text match, so two empty fields pass but an empty field
        // paired with a filled one fails.
        if (mDependencyType == DependencyType.equal) {
            return TextUtils.equals(text, mDependstOn.text)
        } else if (mDependencyType == DependencyType.requiredIfExists) {
            // requiredIfExists mode fails only when this field has text while the other field is
            // empty. Every other combination passes, and the isEmpty argument is not consulted.
            val result = mDependstOn.text.isNotNullAndNotEmpty() || text.isEmpty()

            return result
        } else {
            return false
        }
    }

    enum class DependencyType {
        equal,
        requiredIfExists
    }
}
