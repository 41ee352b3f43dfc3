/*
 * Matches a pattern against a value. Each constant carries its own comparison function, and
 * compare delegates to it. NUMBER and REPETIBLE_NUMBER share a digit-by-digit check in which '_'
 * matches any digit. SELECTION looks for pattern values among the selections of the first entry.
 */
package com.cydabex.beans

enum class TypeFiltering(private val comparator: (Any, Any?) -> Boolean) {
    NUMBER(::comparatorNumber),
    REPETIBLE_NUMBER(::comparatorNumber),
    SELECTION(::comparatorSelection),
    ;

    fun compare(pattern: Any, other: Any?): Boolean {
        return comparator(pattern, other)
    }

    companion object {
        private fun comparatorNumber(pattern: Any, other: Any?): Boolean {
            if (other == null)
                return false
            val patterns = pattern as List<String>
            val digitPattern = patterns[0]

            val firstValue = (other as List<Any>)[0]
            // For example, pattern "1_3" against 103.0 gives "103", which matches. The value 5
            // pads to "005" and fails on the first digit. A number longer than the pattern is
            // compared only on its leading characters.
            val paddedNumber = (firstValue as Number).toDouble().toInt().toString().padStart(digitPattern.length, '0')

            var result = true

            for (index in digitPattern.indices) {
                val patternChar = digitPattern[index]
                val numberChar = paddedNumber.toCharArray()[index]
                result = result && (patternChar == '_' || (patternChar.toString() == numberChar.toString()))
                if (!result)
                    return result
            }
            return result
        }

        private fun comparatorSelection(pattern: Any, other: Any?): Boolean {
            if (other == null)
                return false
            val patternValues = pattern as ArrayList<String>
            val firstEntry = (other as ArrayList<Map<String, Any>>)[0]
            val selections = firstEntry["selections"] as List<Map<String, Any>>?
            return if (selections != null) {
                // A "_" in the pattern counts against every selection, so any non-empty selection
                // list then matches.
                val matches = selections.map { selection -> patternValues.count { it == selection["value"] || it == "_" } }
                matches.sum() > 0
            } else false
        }
    }

}
