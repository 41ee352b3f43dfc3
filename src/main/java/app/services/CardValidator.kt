/*
 * Checks payment card numbers after stripping dashes and spaces: a minimum length of 14
 * characters, the Luhn checksum, and the brand from the leading digits. The three companion
 * methods are independent, so none has to run before another.
 */
package app.services

class CardValidator {

    companion object {
        private val visaRegex = "^4\\d*".toRegex()
        private val mastercardRegex = "^(?:5[1-5])\\d*".toRegex()
        /**
         * Second Mastercard range: the alternatives together cover prefixes 2221 through 2720.
         */
        private val mastercard2Regex = "^(?:222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)\\d*".toRegex()
        private val amexRegex = "^3[47]\\d*".toRegex()
        private val discoverRegex = "^6(?:011|4|5)\\d*".toRegex()
        private val jcbRegex = "^(?:2131|1800|35\\d{0,3})\\d*".toRegex()
        private val dinersRegex = "^3(?:0[0-5]|[68][0-9])\\d*".toRegex()

        /**
         * Only what is left after dashes and spaces are removed is counted, so 13 or fewer fails
         * and "4111 1111 1111 1111" (16) passes.
         */
        fun hasValidLength(cardNumber: String): Boolean {
            return cardNumber.replace("-", "").replace(" ", "").length > 13
        }

        // Luhn Algorithm
        fun passesLuhnCheck(cardNumber: String): Boolean {
            var nCheck = 0
            var nDigit = 0
            var bEven = false
            var number = cardNumber
            number = number.replace("-", "").replace(" ", "")

            if (number.length <= 13) {
                return false
            }

            // Walks from the rightmost character down to index 0; any non-digit makes
            // Integer.parseInt throw NumberFormatException.
            for (n in number.length - 1 downTo -1 + 1) {
                val cDigit = number.substring(n, n + 1)
                nDigit = Integer.parseInt(cDigit)
                // Every second digit from the right is doubled; for a doubled value above 9, % 10
                // + 1 gives its digit sum, e.g. 7 → 14 → 4 + 1 = 5.
                if (bEven) {
                    if (nDigit * 2 > 9) {
                        nDigit = nDigit * 2 % 10 + 1
                    } else {
                        nDigit *= 2
                    }
                }
                nCheck += nDigit
                bEven = !bEven
            }
            return nCheck % 10 == 0
        }

        fun detectCardType(cardNumber: String): CardType {
            val value = cardNumber.replace("-", "").replace(" ", "")

            // Branches are tried in order and the first match wins; each pattern is anchored at
            // the start, so "3056…" skips the AMEX and Discover prefixes and lands on DINERS_CLUB.
            return if (visaRegex.containsMatchIn(value)) {
                CardType.VISA
            } else if (mastercardRegex.containsMatchIn(value) || mastercard2Regex.containsMatchIn(value)) {
                CardType.MASTERCARD
            } else if (amexRegex.containsMatchIn(value)) {
                CardType.AMERICAN_EXPRESS
            } else if (discoverRegex.containsMatchIn(value)) {
                CardType.DISCOVER
            } else if (dinersRegex.containsMatchIn(value)) {
                CardType.DINERS_CLUB
            } else {
                CardType.UNKNOWN
            }
        }

    }

}
