package com.cydabex.utils

import java.util.Locale

/** Décimo numbers in the form the Lotería pages and image URLs take them. */
object DecimoNumberUtils {

    /** Five digits, zero-padded as Decimo stores its number: 42 gives "00042". */
    @JvmStatic
    fun formatNumero(numero: Int?): String = String.format(Locale.getDefault(), "%05d", numero)
}
