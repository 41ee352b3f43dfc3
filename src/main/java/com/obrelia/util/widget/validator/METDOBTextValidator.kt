/*
 * Checks month-and-day text, and empty text passes. Slashes are removed, the first two digits are
 * read as the month and the next two as the day. Months 1–12 and days 1–31 are accepted without
 * checking each month's length, so "02/30/1990" passes.
 */
package com.obrelia.util.widget.validator

import com.rengwuxian.materialedittext.validation.METValidator

class METDOBTextValidator(pErrorMessage: String) : METValidator(pErrorMessage) {

    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        if (isEmpty) {
            return true
        }

        // Text shorter than five characters fails, for example "12/3".
        if (text.toString().length < 5) {
            return false
        }

        try {
            val temp = text.toString().replace("/", "")
            val month = temp.substring(0, 2).toInt()
            val day = temp.substring(2, 4).toInt()

            return (1 <= day && 31 >= day) && (month > 0 && month < 13)
        } catch (e: Exception) {
            return false
        }

    }
}
