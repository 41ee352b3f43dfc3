/*
 * Encrypts strings to Base64 and decrypts them back with an AES key and IV generated randomly for
 * each instance. Crypto.VERSION picks the mode: if it matches the ACP5_RNP1 version, the stored IV
 * field is used; otherwise GCM is used, with the IV carried as the payload's leading bytes.
 * aesEncrypt replaces that IV field on every call.
 */
package com.pridalia.cpservicelog.network

import com.obrelia.cpsdk.Crypto
import com.obrelia.cpsdk.CryptoAlgorithm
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
import org.apache.commons.codec.DecoderException
import org.apache.commons.codec.binary.Base64
import org.apache.commons.codec.binary.Hex

class AesBuilder {

    /**
     * Returns length random bytes as hex, so the string is twice as long; for example, 32 bytes
     * give 64 hex characters.
     */
    private fun random(length: Int) : String{
        val bytes = ByteArray(length)
        SecureRandom().nextBytes(bytes)
        return hex(bytes)
    }

    private fun base64(bytes: ByteArray) : String {
        return String(Base64.encodeBase64(bytes))
    }

    private fun hex(bytes: ByteArray) : String {
        return String(Hex.encodeHex(bytes))
    }

    private fun base64(str : String) : ByteArray {
        return Base64.decodeBase64(str.toByteArray())
    }

    /**
     * Malformed hex, such as an odd length, surfaces as an unchecked IllegalStateException.
     */
    private fun hex(str : String) : ByteArray {
        try {
            return Hex.decodeHex(str.toCharArray())
        } catch (e: DecoderException) {
            throw IllegalStateException(e)
        }

    }

    private fun getKey(password: String): SecretKey {
        return SecretKeySpec(hex(password), "AES")
    }

    /**
     * 32 random bytes become 64 hex characters, which getKey decodes back to a 32-byte AES-256
     * key; aesKey reads password, so password must stay declared above it.
     */
    var password = random(32)
    var iv = random(Crypto.IV_LENGTH)
    var aesKey: SecretKey = getKey(password)


    fun aesDecrypt(payLoad:String) : String {
      // Stays empty if anything below throws, so any failure returns an empty string to the
      // caller.
      var decrypted = ""
        try {
            val cipher = Cipher.getInstance(Crypto.AES_TRANSFORMATION)
            if (CryptoAlgorithm.ACP5_RNP1.version == Crypto.VERSION) {
                val iv = hex(iv)
                val ivParamSpec = IvParameterSpec(iv)
                cipher.init(Cipher.DECRYPT_MODE, aesKey, ivParamSpec)
                decrypted = String(cipher.doFinal(base64(payLoad)))
            } else {
                // The first IV_LENGTH bytes of the decoded payload are the IV, matching the layout
                // aesEncrypt writes; 128 is the GCM tag length in bits.
                val paramSpec =
                    GCMParameterSpec(128, base64(payLoad).copyOf(Crypto.IV_LENGTH))
                cipher.init(Cipher.DECRYPT_MODE, aesKey, paramSpec)
                val payLoadData = base64(payLoad)
                decrypted = String(
                    cipher.doFinal(
                        payLoadData
                            .copyOfRange(
                                Crypto.IV_LENGTH,
                                payLoadData.size
                            )
                    )
                )
            }
        }
        catch (e : Exception){}

        return decrypted
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun aesEncrypt(payLoad: String) : String {
        val cipher = Cipher.getInstance(Crypto.AES_TRANSFORMATION)
        // A fresh IV on each call overwrites the field that the non-GCM branch of aesDecrypt later
        // reads.
        iv = random(Crypto.IV_LENGTH)
        var encrypted  = ""
        if (CryptoAlgorithm.ACP5_RNP1.version  == Crypto.VERSION) {
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, IvParameterSpec(hex(iv)))
            encrypted = base64(cipher.doFinal(payLoad.toByteArray()));
        } else {
            val paramSpec = GCMParameterSpec(128, (hex(iv)))
            cipher.init(Cipher.ENCRYPT_MODE,  aesKey, paramSpec)
            // The output is the Base64 of the IV bytes followed by the ciphertext with its tag.
            encrypted = base64(hex(iv) + cipher.doFinal(payLoad.toByteArray()));
        }

        return encrypted
    }
}
