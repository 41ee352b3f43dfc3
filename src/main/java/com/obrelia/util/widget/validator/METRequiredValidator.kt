package com.obrelia.util.widget.validator

import android.text.TextUtils
import com.rengwuxian.materialedittext.validation.METValidator

class METRequiredValidator(errorMessage: String) : METValidator(errorMessage) {
    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        val input: String = text.toString()

        var first = 0
        var last = input.length - 1
        var state = 0
        while (first <= last) {
            val c = input[if (state == 0) first else last]
            // Every char at or below U+0020 (space and control chars) counts as whitespace, as in
            // String.trim().
            val whitespace = c <= ' '
            if (state == 0) {
                if (!whitespace) {
                    // char isn't whitespace, stop trimming from the beginning
                    state = 1
                } else {
                    // char is whitespace, keep trimming start
                    first++
                }
            } else {
                if (!whitespace) {
                    // char isn't whitespace, stop trimming from the end and substring
                    break
                }
                // char is whitespace, keep trimming end
                last--
            }
        }

        // For all-whitespace input, first ends at last + 1, giving an empty string. Example: "  ab
        // " keeps "ab" and passes; "   " fails.
        return !TextUtils.isEmpty(input.subSequence(first, last + 1).toString())
    }
}
