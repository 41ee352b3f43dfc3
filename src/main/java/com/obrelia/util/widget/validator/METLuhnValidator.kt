/*
 * Checks a card number with the Luhn checksum. Spaces are removed first, then any other leading
 * and trailing characters at or below ' ' are trimmed. Numbers longer than 19 digits fail. The
 * remaining digits are summed from the right, with every second digit doubled, and the number is
 * valid when the sum is a multiple of ten.
 */
package com.obrelia.util.widget.validator

import com.rengwuxian.materialedittext.validation.METValidator

class METLuhnValidator(pErrorMessage: String) : METValidator(pErrorMessage) {
    override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
        if (isEmpty) {
            return true
        }

        val cardNumber = text.toString().replace(" ", "")
        var i: Int
        var length: Int
        var singleCharAt: Boolean
        var firstChar: Boolean
        val secondChar: Boolean
        i = 0
        length = cardNumber.length - 1
        firstChar = true
        secondChar = false
        // Trim leading and trailing whitespace
        while (i <= length) {
            singleCharAt = (if (firstChar) cardNumber[i] else cardNumber[length]) <= ' '
            if (firstChar) {
                if (singleCharAt)
                    i++
                else
                    firstChar = secondChar
            } else {
                if (singleCharAt)
                    length--
                else
                    break
            }
        }

        // If every character was blank, this is empty, the sum stays 0, and the text passes.
        val onlyCardNumber = cardNumber.subSequence(i, length + 1).toString()
        if (onlyCardNumber.length > 19) return false
        var sum = 0
        var mul = 0
        i = onlyCardNumber.length - 1

        while (i >= 0) {
            var tproduct = onlyCardNumber.substring(i, i + 1).toInt()
            if (mul != 0) {
                tproduct *= 2
                // Subtracting 9 from a doubled digit above 9 gives the same result; 8 doubled is
                // 16, and 16 % 10 + 1 = 7.
                if (tproduct > 9) tproduct = tproduct % 10 + 1
            }
            sum += tproduct
            // mul alternates between 0 and 1, so the rightmost digit is never doubled and the one
            // before it is.
            mul = mul xor 1
            i--
        }

        // For "18": 8 is added as is, 1 doubled becomes 2, the sum is 10, so the number passes.
        return sum % 10 == 0
    }
}
