/*
 * Stores security settings in a private SharedPreferences file: a PIN, a global activation flag
 * and per-operation flags for app start, buying boletos, withdrawing, loading and changing user
 * data, all read as false when absent. The key getters let callers use setBooleanByKey and
 * getBooleanByKey on the same keys. securityPassed lives only in memory and is shared by every
 * instance in the process.
 */
package com.cydabex.utils.security

import android.content.Context
import android.content.SharedPreferences

class SecurityPreferenceService(context: Context) {

    companion object {
        private const val PREFERENCES_NAME = "com.cydabex.security"
        private const val ACTIVATION_KEY = "security_activation"
        private const val PIN_KEY = "security_pin"
        private const val INIT_APP_KEY = "security_init_app"
        private const val BUY_BOLETOS_KEY = "security_buy_boletos"
        private const val WITHDRAW_KEY = "security_withdraw"
        private const val LOAD_KEY = "security_load"
        private const val MODIFY_USER_DATA_KEY = "security_modify_user_data"
        private const val MIN_TIME_BETWEEN_POINTS_KEY =
            "security_minimun_time_between_security_points"
        /**
         * Kept in the companion object, so setSecurityPassed and updateSecurityPassed write the
         * same value, and it starts as false again when the process restarts.
         */
        @JvmStatic
        private var securityPassed = false

        fun getWithdrawKey() = WITHDRAW_KEY

        fun getModifyUserDataKey() = MODIFY_USER_DATA_KEY

        fun getInitAppKey() = INIT_APP_KEY

        fun getBuyBoletosKey() = BUY_BOLETOS_KEY

        fun getLoadKey() = LOAD_KEY

        fun getMinTimeBetweenPointsKey() = MIN_TIME_BETWEEN_POINTS_KEY

        fun setSecurityPassed(value: Boolean) {
            this.securityPassed = value
        }
    }

    /**
     * MODE_PRIVATE keeps the file to this app; every writer below uses apply, which commits
     * asynchronously and does not report failures.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun isSecurityPassed() = securityPassed

    fun updateSecurityPassed(value: Boolean) {
        securityPassed = value
    }

    fun getPin() = preferences.getString(PIN_KEY, "")!!

    fun isMinTimeBetweenPointsEnabled() = preferences.getBoolean(MIN_TIME_BETWEEN_POINTS_KEY, false)

    fun setPin(value: String) {
        preferences.edit().putString(PIN_KEY, value).apply()
    }

    fun isActivationEnabled(): Boolean {
        return preferences.getBoolean(ACTIVATION_KEY, false)
    }

    fun setActivationEnabled(value: Boolean) {
        preferences.edit().putBoolean(ACTIVATION_KEY, value).apply()
    }

    fun isInitAppEnabled(): Boolean {
        return preferences.getBoolean(INIT_APP_KEY, false)
    }

    fun isBuyBoletosEnabled(): Boolean {
        return preferences.getBoolean(BUY_BOLETOS_KEY, false)
    }

    fun isWithdrawEnabled(): Boolean {
        return preferences.getBoolean(WITHDRAW_KEY, false)
    }

    fun isModifyUserDataEnabled(): Boolean {
        return preferences.getBoolean(MODIFY_USER_DATA_KEY, false)
    }

    fun isLoadEnabled(): Boolean {
        return preferences.getBoolean(LOAD_KEY, false)
    }

    /**
     * Accepts any key, so a caller can also overwrite the named operation flags or the activation
     * flag through it.
     */
    fun setBooleanByKey(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBooleanByKey(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }
}
