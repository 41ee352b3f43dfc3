/*
 * Hashes bytes or strings with SHA-256 or HMAC-SHA256, renders digests as Base64, hex or decimal
 * text, and parses a PEM certificate into an X509Certificate. String variants convert with
 * Kotlin's default UTF-8 and delegate to the ByteArray versions, and Base64 variants use NO_WRAP,
 * so the output has no line breaks.
 */
package com.obrelia.util.utils

import android.util.Base64
import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

private val hexArray = "0123456789ABCDEF".toCharArray()

/**
 * Any exception from obtaining, keying or running the Mac yields null, so callers cannot tell a
 * bad key from a missing algorithm.
 */
fun ByteArray.HmacSHA256(secret: String): ByteArray? {
    return try {
        val HMAC_SHA256 = "HmacSHA256"
        val sha256_HMAC = Mac.getInstance(HMAC_SHA256)
        val secret_key = SecretKeySpec(secret.toByteArray(), HMAC_SHA256)
        sha256_HMAC.init(secret_key)
        sha256_HMAC.doFinal(this)
    } catch (e: Exception) {
        null
    }
}

fun ByteArray.HmacSHA256Base64Encode(secret: String): String? {
    return HmacSHA256(secret)?.let { hashBytes -> Base64.encodeToString(hashBytes, Base64.NO_WRAP) }
}

fun String.SHA256(): ByteArray? {
    return toByteArray().SHA256()
}

fun String.SHA256Base64Encode(): String? {
    return SHA256()?.let { hashBytes -> Base64.encodeToString(hashBytes, Base64.NO_WRAP) }
}

/**
 * Only NoSuchAlgorithmException is caught; update then digest hashes the whole array in one pass.
 */
fun ByteArray.SHA256(): ByteArray? {
    return try {
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(this)
        messageDigest.digest()
    } catch (ex: NoSuchAlgorithmException) {
        null
    }
}

fun String.HmacSHA256Base64Encode(secret: String): String? {
    return HmacSHA256(secret)?.let { hashBytes -> Base64.encodeToString(hashBytes, Base64.NO_WRAP) }
}

fun ByteArray.SHA256Base64Encode(): String? {
    return SHA256()?.let { hashBytes -> Base64.encodeToString(hashBytes, Base64.NO_WRAP) }
}

fun String.HmacSHA256(secret: String): ByteArray? {
    return toByteArray().HmacSHA256(secret)
}

fun String.SHA256Base10Encode(): String? {
    return SHA256()?.base10Encode()
}

/**
 * Goes through hex to a non-negative BigInteger, so leading zero bytes vanish: [0x00, 0x0A] gives
 * "000A" and then "10".
 */
fun ByteArray.base10Encode(): String {
    return BigInteger(base16Encode(), 16).toString()
}

fun ByteArray.base16Encode(): String {
    val hexChars = CharArray(size * 2)
    for (j in indices) {
        // Masking with 0xFF undoes sign extension: byte -1 becomes 255, whose high nibble 15 and
        // low nibble 15 both map to 'F', giving "FF".
        val currentByte = this[j].toInt() and 0xFF
        hexChars[j * 2] = hexArray[currentByte.ushr(4)]
        hexChars[j * 2 + 1] = hexArray[currentByte and 0x0F]
    }
    return String(hexChars)
}

fun String?.convertToX509Cert(): X509Certificate? {
    if (this == null) return null
    if (trim().isEmpty()) return null
    // The header and footer markers are stripped before Base64 decoding, and decode or parse
    // failures are not caught, so they reach the caller.
    val certificate = CertificateFactory.getInstance("X509")
            .generateCertificate(ByteArrayInputStream(
                    Base64.decode(replace("-----BEGIN CERTIFICATE-----", "")
                            .replace("-----END CERTIFICATE-----", ""), Base64.DEFAULT))) as X509Certificate
    return certificate
}
