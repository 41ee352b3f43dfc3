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
        fun handleEncryptionException(key: String, exception: Exception)
        fun handleDecryptionException(key: String, exception: Exception)
        fun handleKeygenFailed(exception: Exception)
    }

    private val sharedPreferences: SharedPreferences
    /**
     * Null until setPassword succeeds; while null, strings are read and written in plain text.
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

    override fun contains(s: String): Boolean {
        return sharedPreferences.contains(s)
    }

    override fun edit(): Editor {
        // The editor captures the current keys, so a later setPassword does not affect it.
        return Editor(keys, sharedPreferences.edit())
    }

    /**
     * Returns the stored strings as they are, encrypted ones included.
     */
    override fun getAll(): Map<String, *> {
        return sharedPreferences.all
    }

    /**
     * Values are stored as strings, so the typed getters parse getString; toInt, toLong and
     * toFloat throw on text that does not parse.
     */
    override fun getBoolean(s: String, b: Boolean): Boolean {
        val raw = getString(s, null)
        return raw?.toBoolean() ?: b
    }

    override fun getFloat(s: String, v: Float): Float {
        val raw = getString(s, null)
        return raw?.toFloat() ?: v
    }

    override fun getInt(s: String, i: Int): Int {
        val raw = getString(s, null)
        return raw?.toInt() ?: i
    }

    override fun getLong(s: String, l: Long): Long {
        val raw = getString(s, null)
        return raw?.toLong() ?: l
    }

    override fun getString(s: String?, default: String?): String? {
        if (s == null) return default
        if (keys == null) return sharedPreferences.getString(s, default)

        val raw = sharedPreferences.getString(s, default)

        // An absent or empty value returns the default without decrypting.
        if (TextUtils.equals(raw, default) || TextUtils.isEmpty(raw)) {
            return default
        }

        try {
            val cipherTextIvMac = AesCbcWithIntegrity.CipherTextIvMac(raw!!)
            return AesCbcWithIntegrity.decryptString(cipherTextIvMac, keys)
        } catch (gse: GeneralSecurityException) {
            errorHandler?.handleDecryptionException(s, gse)
            return default
        } catch (ex: UnsupportedEncodingException) {
            errorHandler?.handleDecryptionException(s, ex)
            return default
        }

    }

    /**
     * String sets are never encrypted.
     */
    override fun getStringSet(s: String, strings: Set<String>?): Set<String>? {
        return sharedPreferences.getStringSet(s, strings)
    }


    override fun registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
    }

    fun setPassword(password: String) {
        try {

            // The salt is created once and persisted in plain text, so every call derives keys
            // with the same salt.
            var salt: String? = sharedPreferences.getString("com.obrelia.util.SALT", null)
            if (TextUtils.isEmpty(salt)) {
                salt = AesCbcWithIntegrity.saltString(AesCbcWithIntegrity.generateSalt())
                sharedPreferences.edit().putString("com.obrelia.util.SALT", salt).apply()
            }
            keys = AesCbcWithIntegrity.generateKeyFromPassword(password, salt!!)
        } catch (e: GeneralSecurityException) {
            // On failure, keys keep their previous value.
            errorHandler?.handleKeygenFailed(e)

        }

    }


    override fun unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
    }

    /**
     * Encrypts values written through putString with the keys captured at edit().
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
        override fun putBoolean(s: String, b: Boolean): SharedPreferences.Editor {
            return putString(s, java.lang.Boolean.toString(b))
        }

        override fun putFloat(s: String, v: Float): SharedPreferences.Editor {
            return putString(s, java.lang.Float.toString(v))
        }

        override fun putInt(s: String, i: Int): SharedPreferences.Editor {
            return putString(s, Integer.toString(i))
        }

        override fun putLong(s: String, l: Long): SharedPreferences.Editor {
            return putString(s, java.lang.Long.toString(l))
        }

        override fun putString(s: String, s1: String?): SharedPreferences.Editor {
            // With no keys, or with an empty key or value, the value is stored unencrypted.
            if (keys == null || TextUtils.isEmpty(s) || TextUtils.isEmpty(s1)) {
                editor.putString(s, s1)
                return this
            } else {
                try {
                    // If encryption fails, the error is reported to errorHandler.
                    val cipherTextIvMac = AesCbcWithIntegrity.encrypt(s1!!, keys)
                    editor.putString(s, cipherTextIvMac.toString())
                    return this
                } catch (e: GeneralSecurityException) {
                    errorHandler?.handleEncryptionException(s, e)
                } catch (e: UnsupportedEncodingException) {
                    errorHandler?.handleEncryptionException(s, e)
                }

                //return editor without putting in the key
                return this
            }
        }

        override fun putStringSet(s: String, strings: Set<String>?): SharedPreferences.Editor {
            // string sets are stored without encryption
            editor.putStringSet(s, strings)
            return this
        }

        override fun remove(s: String): SharedPreferences.Editor {
            editor.remove(s)
            return this
        }
    }
}
