/*
 * Encrypts and decrypts strings with AES under a random key created for each instance. It picks a
 * branch by comparing CryptoAlgorithm.ACP5_RNP1.version with Crypto.VERSION. In the
 * IvParameterSpec branch the output is only Base64 ciphertext, so decryption uses the iv field
 * left by the latest aesEncrypt on the same instance. In the GCM branch the IV travels inside the
 * payload.
 */
package com.obrelia.cpsdk.singleton

import com.obrelia.cpsdk.Crypto
import com.obrelia.cpsdk.CryptoAlgorithm
import org.apache.commons.codec.DecoderException
import org.apache.commons.codec.binary.Base64
import org.apache.commons.codec.binary.Hex
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesBuilder {

    /**
     * Holds 32 random bytes hex-encoded into 64 characters; getKey decodes them back into a
     * 32-byte AES-256 key.
     */
    var password = random(32)
    var iv =  random(Crypto.IV_LENGTH)

    /**
     * Computed once at construction, so assigning password later does not change the key.
     */
    var aesKey = password.getKey()

    private fun ByteArray.base64() : String =  Base64.encodeBase64(this).toString(Charsets.UTF_8)

    private fun ByteArray.hex() = String(Hex.encodeHex(this))

    private fun String.base64() = Base64.decodeBase64(this.toByteArray(Charsets.UTF_8))

    private fun String.hex() :ByteArray = try {
        Hex.decodeHex(this.toCharArray())
    } catch (e: DecoderException) {
        throw IllegalStateException(e)
    }

    private fun String.getKey(): SecretKey =
            SecretKeySpec(this.hex(), "AES")

    private fun random(length: Int): String {
        val byteArray = ByteArray(length)
        SecureRandom().nextBytes(byteArray)
        return byteArray.hex()
    }

    /**
     * Any exception, such as bad Base64 or a failed GCM tag check, is caught and an empty string
     * is returned.
     */
    fun aesDecrypt(payLoad: String): String = try {
        val cipher = Cipher.getInstance(Crypto.AES_TRANSFORMATION)

        if (CryptoAlgorithm.ACP5_RNP1.version == Crypto.VERSION) {
            val ivSpec = IvParameterSpec(iv.hex())
            cipher.init(Cipher.DECRYPT_MODE, aesKey, ivSpec)
            String(cipher.doFinal(payLoad.base64()))
        } else {
            // GCM payload carries the IV as its prefix
            val iv = payLoad.base64().copyOf(Crypto.IV_LENGTH).run {
                GCMParameterSpec(128, this)
            }

            cipher.init(Cipher.DECRYPT_MODE, aesKey, iv)

            String(cipher.doFinal(payLoad.base64().copyOfRange(Crypto.IV_LENGTH, payLoad.base64().size)))

        }
    } catch (e : Exception) {
        "" //ignore
    }

    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class,
            NoSuchAlgorithmException::class, BadPaddingException::class, IllegalBlockSizeException::class,
            NoSuchPaddingException::class)
    fun aesEncrypt(payLoad: String): String {
        val cipher = Cipher.getInstance(Crypto.AES_TRANSFORMATION)
        // Each call makes a fresh IV and overwrites the field, which the non-GCM branch of
        // aesDecrypt reads later.
        iv =  random(Crypto.IV_LENGTH)
        return if (CryptoAlgorithm.ACP5_RNP1.version == Crypto.VERSION) {
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, IvParameterSpec(iv.hex()))
            val finalData = cipher.doFinal(payLoad.toByteArray(Charsets.UTF_8))
            finalData.base64()
        } else {
            val iv = GCMParameterSpec(128, iv.hex())
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, iv)
            val finalData = cipher.doFinal(payLoad.toByteArray(Charsets.UTF_8))
            (iv.iv + finalData).base64()
        }
    }
}
