/*
 * Stores security settings in a private SharedPreferences file: a PIN, an activation flag and
 * several per-feature boolean flags, each read fresh on every access. Writes use apply(), which
 * updates the in-memory copy at once and saves to disk in the background. The session-verified
 * flag lives only in the companion object. It is therefore shared by all instances and resets when
 * the process restarts. Callers can address flags by name with the public key constants or
 * companion getters, through isFlagSet and setFlag.
 */
package com.cydabex.utils.security

import android.content.Context
import android.content.SharedPreferences

class SecurityPreferences(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    var pin: String
        get() = preferences.getString(pinKey, "")!!
        set(value) {
            preferences.edit().putString(pinKey, value).apply()
        }
    /**
     * Reads the process-wide flag, not a stored preference, so it is false after each process
     * start until a setter changes it.
     */
    val sessionVerified: Boolean
        get() = Companion.sessionVerified
    val isMinTimeBetweenPointsEnabled: Boolean
        get() = preferences.getBoolean(minTimeBetweenPointsKey, false)
    var isActivated: Boolean
        get() = preferences.getBoolean(activationKey, false)
        set(activated) {
            preferences.edit().putBoolean(activationKey, activated).apply()
        }
    val isBuyBoletosEnabled: Boolean
        get() = preferences.getBoolean(buyBoletosKey, false)
    val initAppDone: Boolean
        get() = preferences.getBoolean(initAppKey, false)
    val isLoadEnabled: Boolean
        get() = preferences.getBoolean(loadKey, false)
    val isModifyUserDataEnabled: Boolean
        get() = preferences.getBoolean(modifyUserDataKey, false)
    val isWithdrawEnabled: Boolean
        get() = preferences.getBoolean(withdrawKey, false)

    /**
     * Any key never written reads as false.
     */
    fun isFlagSet(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun setFlag(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun setSessionFlag(verified: Boolean) {
        Companion.sessionVerified = verified
    }

    companion object {

        private const val preferencesName = "com.cydabex.security"
        private const val activationKey = "security_activation"
        private const val pinKey = "security_pin"
        const val initAppKey = "security_init_app"
        const val buyBoletosKey = "security_buy_boletos"
        const val withdrawKey = "security_withdraw"
        const val loadKey = "security_load"
        const val modifyUserDataKey = "security_modify_user_data"

        const val minTimeBetweenPointsKey = "security_minimun_time_between_security_points"

        // Kept in memory only, shared by all instances for the lifetime of the process
        private var sessionVerified = false

        fun getWithdrawKey(): String {
            return withdrawKey
        }

        fun getLoadKey(): String {
            return loadKey
        }

        fun getModifyUserDataKey(): String {
            return modifyUserDataKey
        }

        fun getInitAppKey(): String {
            return initAppKey
        }

        fun getBuyBoletosKey(): String {
            return buyBoletosKey
        }

        fun getMinTimeBetweenPointsKey(): String {
            return minTimeBetweenPointsKey
        }

        /**
         * Same effect as setSessionFlag, but callable without an instance.
         */
        fun setSessionVerified(sessionVerified: Boolean) {
            Companion.sessionVerified = sessionVerified
        }
    }
}
