/*
 * Algorithm, provider and preference-prefix constants shared by the crypto classes, visible only
 * within this module.
 */
package com.obrelia.util.crypto

object Crypto {
    internal const val RSA = "RSA"
    internal const val RSA_ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding"

    internal const val IV_PREFIX = "IV_"
    internal const val ANDROID_KEYSTORE = "AndroidKeyStore"
    internal const val SHA_256 = "SHA-256"
    internal const val AES_CBC_PKCS7_PADDING = "AES/CBC/PKCS7Padding"
    internal const val HMAC_SHA_256 = "HmacSHA256"

}
