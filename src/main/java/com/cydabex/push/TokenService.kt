package com.cydabex.push

import com.cydabex.services.BoletosService
import com.cydabex.services.UserService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService

import java.util.concurrent.atomic.AtomicBoolean

class TokenService (
    private val preferences: PreferencesService,
    private val userService: UserService,
    private val boletosService: BoletosService,
    private val tokenProvider: ITokenProvider
) {
    /**
     * Guards against overlapping saves. A call that arrives while another save is running is
     * dropped, not queued.
     */
    private val refreshing = AtomicBoolean(false)

    fun refreshToken() {
        // Stored only when it differs, and always before the token listener is registered.
        if (preferences.deviceType != tokenProvider.getDeviceType()) {
            preferences.saveDeviceType(tokenProvider.getDeviceType());
        }

        tokenProvider.registerTokenListener {
            saveToken(it)
        }
    }

    fun saveToken(token: String) {

        // Only one thread gets past this at a time. Any other thread takes the warning branch.
        if (refreshing.compareAndSet(false, true)) {
            try {
            val savedRegistrationId = preferences.registrationId
            LoggerService.debug(
                "PUSH_TOKEN_SERVICE",
                "New token : $token ,  token saved : $savedRegistrationId"
            );

            // Change the token when it has changed
            if (savedRegistrationId != token) {
                // Update the token in the server
                if (preferences.hasCredentials()) { // when the user is registered
                    LoggerService.info("PUSH_TOKEN_SERVICE", "Saving and registering in Back new token")
                    // The token is stored before the server call. If both sends below fail, the
                    // previous value is put back so a later call with the same token tries again.
                    preferences.saveRegistrationId(token)

                    if (userService.updateTokenFcm()) {
                        LoggerService.info("PUSH_TOKEN_SERVICE", "Token sent successfully to server.")
                    } else {
                        // retry notifying server
                        try {
                            // Fallback path. Any failure here is caught and only logged.
                            boletosService.refreshAllInfo()
                            LoggerService.info(
                                "PUSH_TOKEN_SERVICE",
                                "Retrying, Token sent successfully to server."
                            )
                        } catch (e: Throwable) {
                            preferences.saveRegistrationId(savedRegistrationId ?: "")
                            LoggerService.error(
                                "PUSH_TOKEN_SERVICE",
                                "Token can not be sent to server."
                            )
                        }
                    }
                } else {
                    // Without credentials the token is not stored, so the next call with the same
                    // token tries again.
                    LoggerService.error(
                        "PUSH_TOKEN_SERVICE",
                        "Not registered, Token can not be sent to server because user is not registered."
                    );
                }
            } else {
                LoggerService.info("PUSH_TOKEN_SERVICE", "Token not changed, it's not necessary to save it")
            }

            } finally {
            // This is the only place the flag is cleared, and it is reached even when something
            // above throws.
            refreshing.set(false)
            }
        } else {
            LoggerService.warning("PUSH_TOKEN_SERVICE", "Ya existe un proceso de guardado del token, cancelando.")
        }
    }
}
