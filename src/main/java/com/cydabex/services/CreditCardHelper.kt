/*
 * Provides stateless checks on card number strings. Each check first strips dashes and spaces,
 * then tests the length, the Luhn checksum or the brand prefix. Brand prefixes are matched with
 * precompiled regexes. The abstract class has only a companion object, so it is used as a
 * namespace, as in CreditCardHelper.isValidLuhn(number).
 */
package com.cydabex.services

import android.annotation.SuppressLint

abstract class CreditCardHelper {

    companion object {

        private val visaRegex = Regex("^4\\d*")
        private val mastercardRegex = Regex("^(?:5[1-5])\\d*")
        /**
         * Covers the 2-series prefixes from 2221 through 2720.
         */
        private val mastercard2Regex = Regex("^(?:222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)\\d*")
        private val amexRegex = Regex("^3[47]\\d*")
        private val discoverRegex = Regex("^6(?:011|4|5)\\d*")
        private val jcbRegex = Regex("^(?:2131|1800|35\\d{0,3})\\d*")
        /**
         * Covers prefixes 300 to 305, 36 and 38.
         */
        private val dinersRegex = Regex("^3(?:0[0-5]|[68][0-9])\\d*")

        @SuppressLint("RestrictedApi")
        private fun stripSeparators(cardNumber: String): String {
            return cardNumber.replace("-", "").replace(" ", "")
        }

        /**
         * True only for 14 or more characters after stripping; "4111 1111 1111 1111" gives 16, so
         * true. isValidLuhn uses the same threshold.
         */
        fun hasMinimumLength(cardNumber: String): Boolean {
            return stripSeparators(cardNumber).length > 13
        }

        /**
         * @param cardNumber credit card number that can contain dash or spaces for separators
         * @return true for valid card numbers, false otherwise
         */
        fun isValidLuhn(cardNumber: String): Boolean {

            val creditCardNumber = stripSeparators(cardNumber)
            if (creditCardNumber.length <= 13) {
                return false
            }

            var sum = 0
            var odd = 0
            var digit: Int

            // Walks from the rightmost digit and doubles every second one. For 4111111111111111,
            // the eight undoubled ones sum to 8, the seven doubled ones give 14 and the leading 4
            // doubles to 8: 30 in total, so the number is valid.
            for (i in creditCardNumber.length - 1 downTo 0) {

                // Any character other than a digit, dash or space reaches toInt here and throws
                // NumberFormatException.
                digit = creditCardNumber.substring(i, i + 1).toInt()

                if (odd == 1) {
                    digit *= 2

                    if (digit > 9)
                        // For doubled values 10 to 18 this equals subtracting 9; for example, 7
                        // doubles to 14 and becomes 4 + 1 = 5.
                        digit = digit % 10 + 1
                }

                odd = (odd + 1) % 2

                sum += digit
            }

            return sum % 10 == 0
        }

        fun detectType(cardNumber: String): CreditCardType? {

            val numberWithoutSeparators = stripSeparators(cardNumber)

            // The first matching branch wins, so order matters: "3782…" gives AMERICAN_EXPRESS and
            // "3056…" gives DINERS_CLUB. The else branch means a non-null value is always
            // returned.
            return when {
                visaRegex.containsMatchIn(numberWithoutSeparators) -> CreditCardType.VISA
                mastercardRegex.containsMatchIn(numberWithoutSeparators) || mastercard2Regex.containsMatchIn(numberWithoutSeparators)
                -> CreditCardType.MASTERCARD
                amexRegex.containsMatchIn(numberWithoutSeparators) -> CreditCardType.AMERICAN_EXPRESS
                discoverRegex.containsMatchIn(numberWithoutSeparators) -> CreditCardType.DISCOVER
                dinersRegex.containsMatchIn(numberWithoutSeparators) -> CreditCardType.DINERS_CLUB
                else -> CreditCardType.UNKNOWN
            }
        }
    }

}
