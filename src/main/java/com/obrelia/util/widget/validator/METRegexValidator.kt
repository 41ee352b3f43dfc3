package com.obrelia.util.widget.validator

import com.rengwuxian.materialedittext.validation.RegexpValidator
import java.util.regex.Pattern

/**
 * METRegexValidator with an option to invert the logic of the regex.
 */
class METRegexValidator : RegexpValidator {
    private val mRegex: String
    private val negateExpression: Boolean

    constructor(pRegex: String, pErrorMessage: String) : super(pErrorMessage, pRegex) {
        mRegex = pRegex
        negateExpression = false
    }

    /**
     * @param negate If TRUE, this method treats regex validation as failed if it matches the regex
     */
    constructor(pRegex: String, negate: Boolean, pErrorMessage: String) : super(pErrorMessage, pRegex) {
        negateExpression = negate
        mRegex = pRegex
    }

    /**
     * Empty input always passes, whatever the negate flag; pair with METRequiredValidator to
     * demand a value.
     */
    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        if (isEmpty) return true
        val pattern = Pattern.compile(mRegex)
        val matcher = pattern.matcher(text.toString())
        // find() succeeds on any matching substring, so an unanchored regex passes partial
        // matches.
        val matches = matcher.find()
        return if (negateExpression) !matches else matches
    }
}
