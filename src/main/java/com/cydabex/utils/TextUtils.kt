/*
 * Text helpers that lowercase using the default locale.
 */
package com.cydabex.utils

import java.text.Normalizer
import java.util.Locale

object TextUtils {

    /**
     * Lowercases everything, then uppercases only the first character: "HELLO WORLD" becomes
     * "Hello world".
     */
    fun toLowerCaseClean(text: String) = text.lowercase(Locale.getDefault()).capitalize()

    /**
     * NFD splits each accented letter into a base letter plus a combining mark, and the regex
     * drops the marks: "Árbol" gives "arbol". A null input gives an empty string.
     */
    fun removeAccents(text: CharSequence?): String = Normalizer
        .normalize(text ?: "", Normalizer.Form.NFD)
        .replace("[\\p{InCombiningDiacriticalMarks}]".toRegex(), "")
        .lowercase(Locale.getDefault())

}
