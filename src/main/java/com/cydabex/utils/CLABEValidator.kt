/*
 * Checks an 18-character CLABE by recomputing its last digit from the first 17 with repeating
 * weights 3, 7, 1. validate returns true on a match and otherwise throws ClaveValidationExecption
 * with a Spanish message.
 */
package com.cydabex.utils

abstract class CLABEValidator {
    companion object {
        private fun computeCheckDigit(clabeNum: String): Int {
            val weights = listOf(3, 7, 1)
            var sum = 0
            clabeNum.substring(0, 17).toCharArray().map { Character.digit(it, 10) }.forEachIndexed { i, d ->
                    sum += d * weights[i % 3] % 10
                }
            // Each weighted product is reduced mod 10 before it is summed. A sum of 123 gives (10
            // - 3) % 10 = 7, and a sum of 120 gives 0.
            return (10 - sum % 10) % 10
        }

        @Throws(ClaveValidationExecption::class)
        fun validate(clabeNum: String): Boolean {
            if (clabeNum.length != 18) {
                throw ClaveValidationExecption("La cuenta CLABE tiene que tener 18 dígitos")
            }
            // The loop only rejects an all-'0' number. At the first non-'0' character it returns
            // or throws on the check digit.
            for (i in clabeNum.indices) {
                if (clabeNum[i] == '0') {
                    continue
                }
                val correctDigit = computeCheckDigit(clabeNum)
                val foundDigit = Character.digit(clabeNum[17], 10)
                return if (correctDigit == foundDigit) {
                    true
                } else {
                    throw ClaveValidationExecption("La cuenta CLABE no es válida, es ${clabeNum[17]} y debería ser $correctDigit")
                }
            }
            throw ClaveValidationExecption("La cuenta CLABE no es válida")
        }
    }
}
