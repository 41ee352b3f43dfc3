/*
 * String helpers for casing, HTML rendering, and removing anchor tags and spaces.
 */
package com.cydabex.utils

import android.text.Html
import android.text.Spanned
import java.util.Locale

/**
 * Lowercases everything first, so "hELLO" becomes "Hello".
 */
fun String.capitalize(): String {
    val lowerCase = this.lowercase(Locale.ROOT)
    return lowerCase.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault())
        else it.toString()
    }
}

/**
 * The pieces are rejoined with a single space, so "ANA_MARIA" with "_" gives "Ana Maria".
 */
fun String.capitalizeWordbyWord(separator: String): String {
    return this.split(separator)
        .joinToString(" ") { it.capitalize() }
}

fun toSpanned(text: String?): Spanned {
    return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
}

/**
 * Only opening <a ...> tags match; closing </a> tags and the link text stay.
 */
fun String.removeAnchorTags(): String {
    val pattern = "<a[^>]*>"
    val regex = pattern.toRegex()
    return this.replace(regex, "")
}

/**
 * Strips both ordinary and non-breaking spaces.
 */
fun String.removeSpaces(): String = this.replace(" ", "").replace("\u00A0", "")
