/*
 * Supplies a Base64Provider backed by android.util.Base64 with NO_WRAP, so encoded strings contain
 * no line breaks.
 */
package com.obrelia.cpsdk.singleton

import android.util.Base64

fun buildBase64Provider(): Base64Provider {
    return object : Base64Provider{
        override fun decode(string: String): ByteArray {
            // android.util.Base64.decode throws IllegalArgumentException on malformed input.
            return Base64.decode(string, Base64.NO_WRAP)
        }

        override fun encodeToString(byteArray: ByteArray): String {
            return Base64.encodeToString(byteArray, Base64.NO_WRAP)
        }

    }
}
