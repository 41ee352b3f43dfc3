/*
 * Checks month/year text such as "05/2030": the month comes from the first two characters and the
 * year from index 3 onward. The text is valid when that month is not before the current month. A
 * month outside 1–12 makes Joda's YearMonth throw, which gives false, and a two-digit year like
 * "30" is read as year 30 and fails.
 */
package com.obrelia.util.widget.validator

import com.rengwuxian.materialedittext.validation.METValidator

import org.joda.time.YearMonth

class METDateTextValidator(pErrorMessage: String) : METValidator(pErrorMessage) {

    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        if (isEmpty) {
            return true
        }

        try {
            val month = text.toString().substring(0, 2).toInt()
            val year = text.toString().substring(3).toInt()

            val ym = YearMonth(year, month)

            return !ym.isBefore(YearMonth())
        } catch (e: Exception) {
            return false
        }
    }
}
