/*
 * Encrypts and decrypts strings with an AES/CBC/PKCS7 key held in the Android keystore, and the
 * key can only be used after a fingerprint authentication. The constructor gets the fingerprint
 * manager when DeviceUtils reports support, and it loads the keystore. Callers start
 * listenForFingerprintForEncryption or listenForFingerprintForDecryption, which build a cipher
 * (creating the key on first use) and pass it to the fingerprint authenticate call inside a
 * CryptoObject. After the callback reports success, the caller hands that authenticated cipher to
 * encryptUsingFingerprint or decryptUsingFingerprint. The IV from each encryption is stored as
 * Base64 in shared preferences under "IV_" plus encryptedDataKey, and every decryption reads it
 * back from there.
 */
package com.obrelia.util.crypto

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.annotation.RequiresApi
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import com.obrelia.util.utils.DeviceUtils
import com.obrelia.util.utils.FDLogger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.spec.InvalidParameterSpecException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * Class to manage encryption and decryption of user name and password using hardware-backed AES key and
 * fingerprint offered by [FingerprintManagerCompat.CryptoObject]
 * <br></br>
 * The AES key is generated in the AndroidKeyStore when it is first needed.
 * Listens for fingerprint input using [FingerprintManagerCompat].
 * [FingerprintManagerCompat.CryptoObject] is used to encrypt username and password. Any operation with it requires the user to authorize a fingerprint.
 * <br></br>
 */
internal class FingerprintKeystoreManager(
    context: Context, private val sharedPreferences: SharedPreferences,
    private val encryptedDataKey: String, private val keystoreAlias: String,
    private val fingerprintConfig: FingerprintConfig
) {
    /**
     * Stays null when DeviceUtils reports no fingerprint support, and then canUseFingerprintAuth
     * and hasEnrolledFingerprints both return false.
     */
    private var fingerprintManager: FingerprintManagerCompat? = null
    /**
     * Stays null if loading fails, so the later key lookup yields null and getFingerprintCipher
     * returns null.
     */
    private var keyStore: KeyStore? = null
    /**
     * Replaced on every listen call and cleared by cancelListenForFingerprint.
     */
    private var cancellationSignal: CancellationSignal? = null

    init {
        if (DeviceUtils.isFingerprintSupported()) {
            fingerprintManager = FingerprintManagerCompat.from(context)
        }

        try {
            //Get the Android key store that holds the AES key.
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The AndroidKeyStore must be loaded before use, and it takes a null load parameter.
            keyStore?.load(null)
        } catch (e: Exception) {
            FDLogger.e(e, "Failed to load keystore")
        }

    }

    /**
     * Creates the key only when the alias is missing, so repeated calls reuse one key. The key
     * demands user authentication for every use. On API 24 and later it is also invalidated by a
     * new fingerprint enrollment, which surfaces later as KeyPermanentlyInvalidatedException in
     * getFingerprintCipher. Failures are logged and swallowed, which leaves no key and makes the
     * caller's key lookup return null.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun generateFingerprintKeyPair() {
        try {
            if (keyStore?.containsAlias(keystoreAlias) == true) {
                // Key already exists
                return
            }
            val keyPurpose = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            val keyBuilder = KeyGenParameterSpec.Builder(keystoreAlias, keyPurpose)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            // setInvalidatedByBiometricEnrollment only exists from API 24 (N).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                keyBuilder.setInvalidatedByBiometricEnrollment(true)
            }

            val keyGen = KeyGenerator
                .getInstance(KEY_ALGORITHM, "AndroidKeyStore")
            keyGen.init(keyBuilder.build())
            keyGen.generateKey()
        } catch (e: Exception) {
            FDLogger.e(e, "Failed to generate string")

        }

    }

    /**
     * Returns a cipher initialised for mode, or null on any handled failure. In encrypt mode the
     * provider chooses the IV, and the IV is then persisted. Decrypt mode needs the IV saved by an
     * earlier encryption. A permanently invalidated key is deleted along with its stored data, and
     * encryption is retried once with a new key.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun getFingerprintCipher(mode: Int, isRetry: Boolean): Cipher? {
        var cipher: Cipher? = null
        try {
            generateFingerprintKeyPair()
            // Load the key from the key store
            val keyStore = keyStore
            // Yields null when the keystore failed to load or the alias holds no secret key, for
            // example after generation failed.
            val key = keyStore?.getKey(keystoreAlias, null) as? SecretKey ?: return null
            cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC
                        + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
            if (mode == Cipher.ENCRYPT_MODE) {
                cipher?.init(Cipher.ENCRYPT_MODE, key)
                val iv =
                    cipher.parameters.getParameterSpec(IvParameterSpec::class.java).iv
                val ivBase64 = Base64.encodeToString(iv.clone(), Base64.NO_WRAP)
                FDLogger.d("CRYPTO_TAG", "encoded IV is %s", ivBase64)
                // Overwrites any earlier IV for this key, so only the most recent ciphertext
                // matches the stored IV; apply writes asynchronously.
                sharedPreferences.edit().putString("IV_" + encryptedDataKey, ivBase64).apply()
            } else if (mode == Cipher.DECRYPT_MODE) {
                if(!sharedPreferences.contains("IV_" + encryptedDataKey)) {
                    //This can arise when we encrypt using fingerprint, but after changing the fingerprint we also delete key. This is to
                    //avoid this.
                    return null
                }
                val ivBase64 = sharedPreferences.getString("IV_" + encryptedDataKey, null)
                val iv = Base64.decode(ivBase64, Base64.NO_WRAP)
                cipher?.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
            }
        } catch (ex: KeyPermanentlyInvalidatedException) {
            //reset everything here
            try {

                // Deleting the alias lets the next generateFingerprintKeyPair call create a fresh
                // key. The stored IV and the ciphertext under encryptedDataKey are removed because
                // the old key can no longer decrypt them.
                keyStore?.deleteEntry(keystoreAlias)
                sharedPreferences.edit().remove("IV_" + encryptedDataKey).remove(encryptedDataKey).apply()
                if (mode == Cipher.DECRYPT_MODE) {
                    //If this happens for decryption, then key was deleted because user changed fingerprint. So we can't do much here
                    return null
                }
                // isRetry is true only on the recursive call below, so there is at most one extra
                // attempt.
                if (isRetry) {
                    //should not happen but anyway this check is there to avoid infinite loop
                    FDLogger.e(ex, "single retry failed")
                    return null
                }
                FDLogger.d("CRYPTO_TAG", "retrying after key invalidated exception")
                //recursive call but only for 1 retry
                return getFingerprintCipher(mode, true)
            } catch (e: KeyStoreException) {
                FDLogger.e(ex, "failed to delete key from keystore")
                return null
            }

        } catch (e: NoSuchAlgorithmException) {

            // Every failure path here logs and returns null, so callers only see null and
            // listenForFingerprint then returns false.
            FDLogger.e(e, "failed to create fingerprint cipher")
            return null
        } catch (e: NoSuchPaddingException) {
            FDLogger.e(e, "failed to create fingerprint cipher")
            return null
        } catch (e: KeyStoreException) {
            FDLogger.e(e, "failed to create fingerprint cipher")
            return null
        } catch (e: InvalidKeyException) {
            FDLogger.e(e, "failed to create fingerprint cipher")
            return null
        } catch (e: InvalidAlgorithmParameterException) {
            FDLogger.e(e, "failed to create fingerprint cipher")
            return null
        } catch (e: UnrecoverableKeyException) {
            FDLogger.e(e, "failed to create fingerprint cipher")
            return null
        } catch (e: InvalidParameterSpecException) {
            FDLogger.e(e, "failed to create fingerprint cipher")
            return null
        }

        return cipher
    }

    /**
     * True only when the config flag is on and hardware is detected; a null fingerprintManager
     * gives false.
     */
    @SuppressLint("MissingPermission")
    fun canUseFingerprintAuth(): Boolean {
        return fingerprintConfig.isFingerprintFeatureEnabled() && (fingerprintManager?.isHardwareDetected ?: false)
    }

    @SuppressLint("MissingPermission")
    fun hasEnrolledFingerprints(): Boolean {
        return fingerprintManager?.hasEnrolledFingerprints() ?: false
    }

    /**
     * Does nothing if nothing is listening, because the signal is null then.
     */
    fun cancelListenForFingerprint() {
        cancellationSignal?.cancel()
        cancellationSignal = null
    }

    /**
     * The cipher must be an authenticated one in encrypt mode. The text is encoded as UTF-8
     * (Kotlin's default), and the result is Base64 NO_WRAP, which matches what
     * decryptUsingFingerprint decodes. Any failure, such as an unauthenticated cipher, gives null.
     */
    fun encryptUsingFingerprint(cipher: Cipher, plainText: String): String? {
        try {
            return Base64.encodeToString(
                cipher.doFinal(plainText.toByteArray()), Base64.NO_WRAP
            )
        } catch (e: Exception) {
            FDLogger.e(e, "failed to encrypt password")
            return null
        }

    }

    /**
     * Reverses encryptUsingFingerprint. A key or IV mismatch usually shows up as a padding
     * failure, which is logged and returns null.
     */
    fun decryptUsingFingerprint(cipher: Cipher, encryptedText: String): String? {
        try {
            return String(cipher.doFinal(Base64.decode(encryptedText, Base64.NO_WRAP)))
        } catch (e: Exception) {
            FDLogger.e(e, "failed to decrypt password")
            return null
        }

    }

    /**
     * Returns true only when the feature is enabled, hardware exists, fingerprints are enrolled
     * and a cipher was built, because only then is authenticate called. Every other path returns
     * false without listening.
     */
    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.M)
    private fun listenForFingerprint(
        callback: FingerprintManagerCompat.AuthenticationCallback, mode: Int
    ): Boolean {
        if (canUseFingerprintAuth() && hasEnrolledFingerprints()) {
            FDLogger.d("CRYPTO_TAG", "Listening for fingerprint  mode: %d", mode)
            // resetting cancellation to ensure that we can listen again for fingerprints
            cancellationSignal = CancellationSignal()
            val cipher = getFingerprintCipher(mode, false)
            if (cipher != null) {
                fingerprintManager?.authenticate(
                    FingerprintManagerCompat.CryptoObject(cipher),
                    0, cancellationSignal, callback, null)
                return true
            }
        }

        return false
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun listenForFingerprintForEncryption(
        callback: FingerprintManagerCompat.AuthenticationCallback
    ): Boolean {
        return listenForFingerprint(callback, Cipher.ENCRYPT_MODE)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun listenForFingerprintForDecryption(
        callback: FingerprintManagerCompat.AuthenticationCallback
    ): Boolean {
        return listenForFingerprint(callback, Cipher.DECRYPT_MODE)
    }

    /**
     * Lets the host turn the feature off even when the hardware supports it.
     */
    interface FingerprintConfig {
        fun isFingerprintFeatureEnabled(): Boolean
    }

    companion object {

        private const val KEY_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
    }
}
