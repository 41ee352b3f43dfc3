package com.cydabex.utils

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import java.util.Locale

// Pasa a minúsculas y pone la primera letra en mayúscula
fun String.capitalizeFirst(): String {
    // Lowercasing with ROOT first means only the first letter ends up upper: "hOLA" -> "Hola".
    val s = this.lowercase(Locale.ROOT)
    return if (s.isEmpty()) s else s[0].let { c ->
        if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString()
    } + s.substring(1)
}

// Ejemplo: “hola mundo” -> “Hola Mundo”
fun String.capitalizeEachWord(separator: String): String =
    split(separator).joinToString(" ") { it.capitalizeFirst() }

// Interpreta HTML desde API 24; antes devuelve el texto sin formato
fun fromHtmlCompat(html: String?): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    } else {
        SpannableString(html)
    }

/**
 * The string helpers above for callers that name them StringUtils.x(text).
 */
object StringUtils {
    @JvmStatic
    fun capitalizeFirst(text: String): String = text.capitalizeFirst()

    @JvmStatic
    fun capitalizeEachWord(text: String, separator: String): String = text.capitalizeEachWord(separator)

    /**
     * Drops only U+0020; tabs and non-breaking spaces are kept. (The top-level
     * String.removeSpaces() is the one in Extensions.kt.)
     */
    @JvmStatic
    fun removeSpaces(text: String): String {
        val sb = StringBuilder(text.length)
        for (c in text) if (c != ' ') sb.append(c)
        return sb.toString()
    }
}
