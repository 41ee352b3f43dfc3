package com.cydabex.scanner

import java.util.Locale

/**
 * The device language, for the help images the scan screens show in Spanish or in English.
 */
object Formatter {

    fun isSpanish(): Boolean = Locale.getDefault().language == "es"

    fun isCatalan(): Boolean = Locale.getDefault().language == "ca"
}
