/*
 * Abstracts Base64 encoding and decoding so callers do not depend on one codec.
 */
package com.obrelia.cpsdk.singleton

interface Base64Provider {
    fun decode(string: String): ByteArray
    fun encodeToString(byteArray: ByteArray): String
}
