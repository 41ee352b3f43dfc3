/*
 * Lowercases text for display or matching; stripAccents decomposes to NFD, deletes combining marks
 * and lowercases, so null gives an empty string.
 */
package com.cydabex.utils

import java.text.Normalizer
import java.util.Locale

object TextNormalizer {

    fun capitalizeLowercase(text: String): String {
        return text.lowercase(Locale.getDefault()).capitalizeFirst()
    }


    fun stripAccents(sequence: CharSequence?): String {
        return Normalizer.normalize(sequence ?: "", Normalizer.Form.NFD)
            .replace("[\\p{InCombiningDiacriticalMarks}]".toRegex(), "")
            .lowercase(Locale.getDefault())
    }
}
