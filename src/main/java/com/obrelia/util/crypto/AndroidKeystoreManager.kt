/*
 * Keeps a random local secret string in SharedPreferences, encrypted with an AES-256 CBC key held
 * in the Android Keystore. getOrCreateLocalSecret first tries to decrypt the stored ciphertext
 * using the IV saved beside it. Any failure falls through to createLocalSecret, which makes sure
 * the Keystore key exists, generates a new secret, encrypts it and saves the IV and ciphertext.
 * The decrypted or created secret is cached in localSecret, so later calls skip the Keystore. The
 * Keystore is loaded once in init; if loading fails, keyStore stays null.
 */
package com.obrelia.util.crypto

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.obrelia.util.utils.FDLogger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.KeyStore
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * encryptedDataKey names the preference entry that holds the ciphertext, and its IV lives under
 * Crypto.IV_PREFIX plus that name. The Keystore entry is keystoreAlias with API_LEVEL_23_SUFFIX
 * appended.
 */
internal class AndroidKeystoreManager(
    private val sharedPreferences: SharedPreferences,
    private val encryptedDataKey: String,
    private val keystoreAlias: String,
    private val organization: String
) {
    /**
     * Cached plaintext secret, null until a decrypt or create succeeds; createLocalSecret sets it
     * back to null when it fails.
     */
    var localSecret: String? = null
    private var keyStore: KeyStore? = null

    init {

        try {
            this.keyStore = KeyStore.getInstance(Crypto.ANDROID_KEYSTORE)
            // The AndroidKeyStore provider must be loaded, with a null parameter, before aliases
            // or entries can be queried.
            this.keyStore?.load(null)
        } catch (ex: Exception) {
            FDLogger.e(ex, "Failed to load keystore")
        }
    }

    private fun decryptLocalSecret(context: Context) {
        // A cached secret skips the Keystore and the cipher entirely.
        if (localSecret == null) {
            try {
                val encryptionIvString =
                    sharedPreferences.getString(Crypto.IV_PREFIX + encryptedDataKey, "")
                // If the entry is missing, getEntry gives null and the cast throws, which leads
                // into the catch block below.
                val localSecretKey: SecretKey =
                    (keyStore?.getEntry(keystoreAlias + API_LEVEL_23_SUFFIX, null) as KeyStore.SecretKeyEntry).secretKey

                val cipher = Cipher.getInstance(Crypto.AES_CBC_PKCS7_PADDING)
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    localSecretKey,
                    IvParameterSpec(Base64.decode(encryptionIvString, Base64.NO_WRAP))
                )
                val cipherInputStream = CipherInputStream(
                    ByteArrayInputStream(
                        Base64.decode(
                            sharedPreferences.getString(encryptedDataKey, ""),
                            Base64.NO_WRAP
                        )
                    ), cipher
                )

                // Bytes are read one at a time until read returns -1. The final read lets the
                // cipher strip the PKCS7 padding.
                val values = ArrayList<Byte>()
                var nextByte = cipherInputStream.read()
                while (nextByte != -1) {
                    values.add(nextByte.toByte())
                    nextByte = cipherInputStream.read()
                }

                val bytes = ByteArray(values.size)
                for (i in bytes.indices) {
                    bytes[i] = values[i]
                }

                localSecret = String(bytes, 0, bytes.size, Charsets.UTF_8)
            } catch (ex: Exception) {
                // Any failure here replaces the stored secret with a new one, so the previous
                // secret can no longer be recovered.
                FDLogger.e(Throwable("Failed to get the local secret key. Creating new local secret key"))
                createLocalSecret(context)
            }
        }
    }

    private fun generateNewKeyPair(context: Context) {
        try {
            // The key is generated only when the alias is absent, so an existing key is reused.
            // With a null keyStore nothing is generated.
            if (keyStore != null && !keyStore!!.containsAlias(keystoreAlias + API_LEVEL_23_SUFFIX)) {
                val algoParameterSpec = KeyGenParameterSpec.Builder(
                    keystoreAlias + API_LEVEL_23_SUFFIX,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setKeySize(256)
                    .build()

                val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, Crypto.ANDROID_KEYSTORE)
                keyGenerator.init(algoParameterSpec)
                keyGenerator.generateKey()
            }
        } catch (ex: Exception) {
            FDLogger.e(ex, "Failed to generate keypair")
        }
    }

    /**
     * Creates a new local secret
     * @param context the application context
     */
    fun createLocalSecret(context: Context) {
        generateNewKeyPair(context)
        try {
            val randomConfig = UUID.randomUUID().toString()
            // Example: the 36-character UUID loses its 4 hyphens, leaving 32 hex characters, which
            // are 32 UTF-8 bytes. copyOf(24) keeps the first 24 bytes, and Base64 turns those into
            // 32 characters with no padding.
            localSecret = Base64.encodeToString(
                randomConfig.replace("-", "").toByteArray(Charsets.UTF_8).copyOf(24),
                Base64.NO_WRAP
            )
            // Only whether the secret is set is logged, never its value.
            FDLogger.d("CRYPTO", "localSecret is %s", if (localSecret == null) "null" else "set")
            val localSecretKey: SecretKey =
                (keyStore?.getEntry(keystoreAlias + API_LEVEL_23_SUFFIX, null) as KeyStore.SecretKeyEntry).secretKey

            val cipher = Cipher.getInstance(Crypto.AES_CBC_PKCS7_PADDING)
            // No IV is passed, so the cipher picks a random one; it is read back on the next line
            // and must be stored for decryption.
            cipher.init(Cipher.ENCRYPT_MODE, localSecretKey)
            val encryptionIvString: String = Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP)
            sharedPreferences.edit()
                .putString(Crypto.IV_PREFIX + encryptedDataKey, encryptionIvString)
                .apply()
            val outputStream = ByteArrayOutputStream()
            val cipherOutputStream = CipherOutputStream(outputStream, cipher)
            cipherOutputStream.write(localSecret?.toByteArray(Charsets.UTF_8))
            // Closing flushes the final padded block, so the ciphertext in outputStream is
            // complete only after close.
            cipherOutputStream.close()

            sharedPreferences.edit()
                .putString(encryptedDataKey, Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP))
                .apply()
        } catch (ex: Exception) {
            // A failed creation leaves no cached secret, so getOrCreateLocalSecret returns null.
            localSecret = null
            FDLogger.e(ex, "createLocalSecret failed")
        }
    }

    /**
     * @param context the application context
     * @return returns the existing local secret or creates a new one.
     */
    fun getOrCreateLocalSecret(context: Context): String? {
        // Decryption falls back to creation internally, so the result is null only when creation
        // also failed.
        decryptLocalSecret(context)
        return localSecret
    }

    companion object {
        private const val API_LEVEL_23_SUFFIX = "_23"
    }
}
