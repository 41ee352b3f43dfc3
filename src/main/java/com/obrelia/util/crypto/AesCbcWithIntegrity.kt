package com.obrelia.util.crypto

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-CBC encryption with an HMAC-SHA256 over IV and cipher text (encrypt-then-MAC), with both keys
 * derived from a password and a salt by PBKDF2. A cipher text is written as
 * "base64(iv):base64(mac):base64(cipherText)".
 */
object AesCbcWithIntegrity {

    private const val CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val CIPHER = "AES"
    private const val AES_KEY_LENGTH_BITS = 128
    private const val IV_LENGTH_BYTES = 16
    private const val PBE_ITERATION_COUNT = 10000
    private const val PBE_SALT_LENGTH_BITS = AES_KEY_LENGTH_BITS
    private const val PBE_ALGORITHM = "PBKDF2WithHmacSHA1"
    private const val HMAC_ALGORITHM = "HmacSHA256"
    private const val HMAC_KEY_LENGTH_BITS = 256
    private const val BASE64_FLAGS = Base64.NO_WRAP

    class SecretKeys(val confidentialityKey: SecretKey, val integrityKey: SecretKey) {

        /**
         * Reads the "base64(confidentialityKey):base64(integrityKey)" form written by toString;
         * throws IllegalArgumentException for any other text.
         */
        constructor(keysStr: String) : this(keyParts(keysStr))

        private constructor(parts: Array<ByteArray>) : this(
            SecretKeySpec(parts[0], CIPHER), SecretKeySpec(parts[1], HMAC_ALGORITHM))

        override fun toString(): String =
            Base64.encodeToString(confidentialityKey.encoded, BASE64_FLAGS) + ":" +
                Base64.encodeToString(integrityKey.encoded, BASE64_FLAGS)

        private companion object {
            fun keyParts(text: String): Array<ByteArray> {
                val keysArr = text.split(":")
                require(keysArr.size == 2) { "Cannot parse aesKey:hmacKey" }
                val parts = Array(2) { Base64.decode(keysArr[it], BASE64_FLAGS) }
                require(parts[0].size == AES_KEY_LENGTH_BITS / 8 && parts[1].size == HMAC_KEY_LENGTH_BITS / 8) {
                    "Wrong key lengths"
                }
                return parts
            }
        }
    }

    class CipherTextIvMac(val cipherText: ByteArray, val iv: ByteArray, val mac: ByteArray) {

        /**
         * Reads the "iv:mac:cipherText" form written by toString.
         */
        constructor(base64IvAndCiphertext: String) : this(parts(base64IvAndCiphertext))

        private constructor(parts: Array<ByteArray>) : this(parts[2], parts[0], parts[1])

        override fun toString(): String =
            Base64.encodeToString(iv, BASE64_FLAGS) + ":" +
                Base64.encodeToString(mac, BASE64_FLAGS) + ":" +
                Base64.encodeToString(cipherText, BASE64_FLAGS)

        companion object {
            private fun parts(text: String): Array<ByteArray> {
                val civArray = text.split(":")
                require(civArray.size == 3) { "Cannot parse iv:mac:ciphertext" }
                return Array(3) { Base64.decode(civArray[it], BASE64_FLAGS) }
            }

            fun ivCipherConcat(iv: ByteArray, cipherText: ByteArray): ByteArray = iv + cipherText
        }
    }

    @Throws(GeneralSecurityException::class)
    fun generateSalt(): ByteArray = randomBytes(PBE_SALT_LENGTH_BITS / 8)

    fun saltString(salt: ByteArray): String = Base64.encodeToString(salt, BASE64_FLAGS)

    /**
     * The first 128 bits of the PBKDF2 output key the cipher, the next 256 bits the MAC.
     */
    @Throws(GeneralSecurityException::class)
    fun generateKeyFromPassword(password: String, salt: String): SecretKeys {
        val saltBytes = Base64.decode(salt, BASE64_FLAGS)
        val keySpec = PBEKeySpec(password.toCharArray(), saltBytes, PBE_ITERATION_COUNT,
            AES_KEY_LENGTH_BITS + HMAC_KEY_LENGTH_BITS)
        val keyBytes = SecretKeyFactory.getInstance(PBE_ALGORITHM).generateSecret(keySpec).encoded
        val confidentialityKeyBytes = keyBytes.copyOfRange(0, AES_KEY_LENGTH_BITS / 8)
        val integrityKeyBytes = keyBytes.copyOfRange(AES_KEY_LENGTH_BITS / 8,
            AES_KEY_LENGTH_BITS / 8 + HMAC_KEY_LENGTH_BITS / 8)
        return SecretKeys(SecretKeySpec(confidentialityKeyBytes, CIPHER),
            SecretKeySpec(integrityKeyBytes, HMAC_ALGORITHM))
    }

    @JvmStatic
    @Throws(GeneralSecurityException::class, UnsupportedEncodingException::class)
    fun encrypt(plaintext: String, secretKeys: SecretKeys?): CipherTextIvMac {
        val keys = secretKeys ?: throw GeneralSecurityException("no keys")
        val iv = randomBytes(IV_LENGTH_BYTES)
        val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keys.confidentialityKey, IvParameterSpec(iv))
        val cipherText = cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8))
        val mac = generateMac(CipherTextIvMac.ivCipherConcat(iv, cipherText), keys.integrityKey)
        return CipherTextIvMac(cipherText, iv, mac)
    }

    /**
     * Throws GeneralSecurityException when the MAC does not match, before anything is decrypted.
     */
    @JvmStatic
    @Throws(GeneralSecurityException::class, UnsupportedEncodingException::class)
    fun decryptString(civ: CipherTextIvMac, secretKeys: SecretKeys?): String {
        val keys = secretKeys ?: throw GeneralSecurityException("no keys")
        val computedMac = generateMac(CipherTextIvMac.ivCipherConcat(civ.iv, civ.cipherText), keys.integrityKey)
        if (!MessageDigest.isEqual(computedMac, civ.mac)) {
            throw GeneralSecurityException("MAC stored in civ does not match computed MAC.")
        }
        val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, keys.confidentialityKey, IvParameterSpec(civ.iv))
        return String(cipher.doFinal(civ.cipherText), Charsets.UTF_8)
    }

    private fun generateMac(byteCipherText: ByteArray, integrityKey: SecretKey): ByteArray {
        val sha256HMAC = Mac.getInstance(HMAC_ALGORITHM)
        sha256HMAC.init(integrityKey)
        return sha256HMAC.doFinal(byteCipherText)
    }

    private fun randomBytes(length: Int): ByteArray = ByteArray(length).also { SecureRandom().nextBytes(it) }
}
