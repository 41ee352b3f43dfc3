/*
 * Wraps a SharedPreferences so that, once setPassword has derived keys, strings are encrypted with
 * AesCbcWithIntegrity on write and decrypted on read. Booleans and numbers are turned into strings
 * and take the same path, while string sets are stored as they are. Before setPassword succeeds,
 * values are read and written in plaintext. Each Editor captures the keys at the moment edit() is
 * called, so setPassword must come first for writes to be encrypted. Encryption, decryption and
 * key-derivation errors go to the optional ErrorHandler, and a failed read returns the default.
 */
package com.obrelia.util.crypto

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException

/**
 * A SharedPreferences implementation with hooks for value encryption
 * and decryption.
 */
class EncryptedSharedPreferences : SharedPreferences {

    /**
     * Listener for decryption and encryption errors.
     */
    interface ErrorHandler {
        /**
         * Called from Editor.putString when encryption fails; the value is then not written.
         */
        fun handleEncryptionException(key: String, exception: Exception)
        /**
         * Called from getString, which then returns the caller's default.
         */
        fun handleDecryptionException(key: String, exception: Exception)
        /**
         * Called from setPassword when key derivation throws; keys keep their previous value.
         */
        fun handleKeygenFailed(exception: Exception)
    }

    private val sharedPreferences: SharedPreferences
    /**
     * Null until setPassword succeeds; while null, getString returns stored values unchanged.
     */
    private var keys: AesCbcWithIntegrity.SecretKeys? = null
    private var errorHandler: ErrorHandler?

    constructor(sharedPreferences: SharedPreferences, errorHandler: ErrorHandler?) {
        this.sharedPreferences = sharedPreferences
        this.errorHandler = errorHandler
    }

    constructor(context: Context, sharedPrefName: String, errorHandler: ErrorHandler?) {
        this.sharedPreferences = context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE)
        this.errorHandler = errorHandler
    }

    override fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    override fun edit(): Editor {
        // The Editor gets the current keys, so a later setPassword does not affect editors that
        // already exist.
        return Editor(keys, sharedPreferences.edit())
    }

    override fun getAll(): Map<String, *> {
        // Returns raw stored values, including ciphertext strings and the salt entry.
        return sharedPreferences.all
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        val raw = getString(key, null)
        // toBoolean gives true only for "true", ignoring case. The numeric getters throw
        // NumberFormatException on text that does not parse.
        return raw?.toBoolean() ?: defValue
    }

    override fun getFloat(key: String, defValue: Float): Float {
        val raw = getString(key, null)
        return raw?.toFloat() ?: defValue
    }

    override fun getInt(key: String, defValue: Int): Int {
        val raw = getString(key, null)
        return raw?.toInt() ?: defValue
    }

    override fun getLong(key: String, defValue: Long): Long {
        val raw = getString(key, null)
        return raw?.toLong() ?: defValue
    }

    override fun getString(key: String?, default: String?): String? {
        if (key == null) return default
        if (keys == null) return sharedPreferences.getString(key, default)

        val raw = sharedPreferences.getString(key, default)

        // A raw value equal to the default is treated as missing and is not decrypted, and an
        // empty value also yields the default.
        if (TextUtils.equals(raw, default) || TextUtils.isEmpty(raw)) {
            return default
        }

        try {
            // raw is non-null here because null and empty values returned above. The string is
            // parsed in the form Editor.putString stored through toString.
            val cipherTextIvMac = AesCbcWithIntegrity.CipherTextIvMac(raw!!)
            return AesCbcWithIntegrity.decryptString(cipherTextIvMac, keys)
        } catch (gse: GeneralSecurityException) {
            errorHandler?.handleDecryptionException(key, gse)
            return default
        } catch (ex: UnsupportedEncodingException) {
            errorHandler?.handleDecryptionException(key, ex)
            return default
        }

    }

    override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? {
        // String sets are never encrypted, so they are read directly.
        return sharedPreferences.getStringSet(key, defValues)
    }


    override fun registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
    }

    fun setPassword(password: String) {
        try {

            // The salt is kept in plaintext under a fixed key and generated only once, so later
            // calls combine the password with the same salt.
            var salt: String? = sharedPreferences.getString("com.obrelia.util.SALT", null)
            if (TextUtils.isEmpty(salt)) {
                salt = AesCbcWithIntegrity.saltString(AesCbcWithIntegrity.generateSalt())
                sharedPreferences.edit().putString("com.obrelia.util.SALT", salt).apply()
            }
            // salt is non-null here: it was either read as non-empty or generated just above.
            keys = AesCbcWithIntegrity.generateKeyFromPassword(password, salt!!)
        } catch (e: GeneralSecurityException) {
            errorHandler?.handleKeygenFailed(e)

        }

    }


    override fun unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
    }

    /**
     * This keys parameter is the Editor's own copy and shadows the outer field.
     */
    inner class Editor(private val keys: AesCbcWithIntegrity.SecretKeys?, private val editor: SharedPreferences.Editor) :
        SharedPreferences.Editor {

        override fun apply() {
            editor.apply()
        }

        override fun clear(): SharedPreferences.Editor {
            editor.clear()
            return this
        }

        override fun commit(): Boolean {
            return editor.commit()
        }

        /**
         * Written as a string through putString; getBoolean reads it back through getString.
         */
        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            return putString(key, java.lang.Boolean.toString(value))
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            return putString(key, java.lang.Float.toString(value))
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            return putString(key, Integer.toString(value))
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            return putString(key, java.lang.Long.toString(value))
        }

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            // Values are written in plaintext when there are no keys, or when the key or value is
            // empty. A null value is passed through, which SharedPreferences treats as a removal.
            if (keys == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                editor.putString(key, value)
                return this
            } else {
                try {
                    // value is non-null here because an empty or null value took the plaintext
                    // branch.
                    val cipherTextIvMac = AesCbcWithIntegrity.encrypt(value!!, keys)
                    editor.putString(key, cipherTextIvMac.toString())
                    return this
                } catch (e: GeneralSecurityException) {
                    errorHandler?.handleEncryptionException(key, e)
                } catch (e: UnsupportedEncodingException) {
                    errorHandler?.handleEncryptionException(key, e)
                }

                //return editor without putting in the key
                return this
            }
        }

        override fun putStringSet(key: String, values: Set<String>?): SharedPreferences.Editor {
            // string sets are stored without encryption
            editor.putStringSet(key, values)
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            // Removal works the same way for encrypted and plaintext entries.
            editor.remove(key)
            return this
        }
    }
}
