/*
 * Keeps the push token stored in preferences in step with the token provider and the backend.
 * refreshToken saves the provider's platform when it differs from the stored one, then registers
 * handleNewToken as the provider's token listener; PushMessagingService.onNewToken also calls
 * handleNewToken directly. handleNewToken lets only one call run at a time: a call that arrives
 * while another is running is logged and dropped, not queued.
 */
package app.notification

import app.services.TicketService
import com.cydabex.services.UserService
import logging.Logger
import preferences.PreferencesService
import java.util.concurrent.atomic.AtomicBoolean

class PushTokenService(
    private val preferencesService: PreferencesService,
    private val userService: UserService,
    private val boletosService: TicketService,
    private val tokenProvider: TokenProvider
) {

    /**
     * True while handleNewToken is working; the finally block clears it even when a call throws.
     */
    private val tokenInProgress = AtomicBoolean(false)

    fun refreshToken() {
        if (preferencesService.getDeviceType() != tokenProvider.getPlatform()) {
            preferencesService.saveDeviceType(tokenProvider.getPlatform())
        }

        tokenProvider.registerTokenListener { token ->
            this.handleNewToken(token)
        }
    }

    fun handleNewToken(token: String) {

        // compareAndSet claims the flag atomically, so when two threads arrive together exactly
        // one proceeds.
        if (this.tokenInProgress.compareAndSet(false, true)) {
            try {
            val tokenSaved = preferencesService.getRegistrationId()

            Logger.debug("PUSH_TOKEN_SERVICE", "New token : $token ,  token saved : $tokenSaved")
            // An unchanged token is not stored or uploaded again.
            if (tokenSaved != token) {
                // Without credentials the token is neither stored nor sent, so the next call with
                // this token tries again.
                if (preferencesService.hasCredentials()) {
                    Logger.info("PUSH_TOKEN_SERVICE", "Saving and registering in Back new token")
                    // This is stored before the upload. If both sends below fail, the previous
                    // value is put back so a later call with this token tries again.
                    preferencesService.saveRegistrationId(token)
                    // A false result falls through to refreshAllInfoDefault; a throw from
                    // updateTokenFcm itself leaves the flag cleared by finally and the new token
                    // already stored.
                    if (userService.updateTokenFcm()) {
                        Logger.info("PUSH_TOKEN_SERVICE", "Token sent successfully to server.")
                    } else {
                        try {
                            // Fallback when updateTokenFcm returns false; a throwable from it is
                            // logged, not rethrown.
                            boletosService.refreshAllInfoDefault()
                            Logger.info("PUSH_TOKEN_SERVICE", "Retrying, Token sent successfully to server.")
                        } catch (t: Throwable) {
                            // A previously empty store is restored as an empty string rather than
                            // null.
                            preferencesService.saveRegistrationId(tokenSaved ?: "")
                            Logger.error("PUSH_TOKEN_SERVICE", "Token can not be sent to server.")
                        }
                    }
                } else {
                    Logger.error(
                        "PUSH_TOKEN_SERVICE",
                        "Not registered, Token can not be sent to server because user is not registered."
                    )
                }
            } else {
                Logger.info("PUSH_TOKEN_SERVICE", "Token not changed, it's not necessary to save it")
            }
            } finally {
            // Releases the guard so the next token change can be processed.
            this.tokenInProgress.set(false)
            }
        } else {
            // Ya existe un proceso de guardar el token en curso, ignorar el actual intento.
            Logger.warning("PUSH_TOKEN_SERVICE", "Ya existe un proceso de guardado del token, cancelando.")
        }
    }

}
