/*
 * Handles incoming push messages and provider token changes. onMessageReceived drops null messages
 * and messages that arrive without stored credentials, then passes the rest to processIntent.
 * processIntent sends up to three outputs: a group-refresh broadcast when a groupId is present, a
 * force-refresh broadcast when pushUrl is not a news link, and the whole payload to
 * PushNotificationHelper when the encoded title is non-empty. A processing failure is retried once
 * after 30 seconds through the Handler, and new tokens go to PushTokenService on a fresh
 * background thread.
 */
package app.notification

import android.content.Context
import android.content.Intent
import android.os.Handler
import logging.Logger
import preferences.PreferencesService

class PushMessagingService(
    private val notifReciver: PushNotificationHelper,
    private val preferencesService: PreferencesService,
    private val tokenService: PushTokenService,
    private val context: Context
) {

    var tag = "PUSH_TOOLS_MESSAGING_SERVICE"
    /**
     * Built without a Looper argument, so delayed retries run on the looper of the thread that
     * constructs this service.
     */
    private val handler = Handler()

    /**
     * The three steps are independent: a bad groupId is caught and logged, and the refresh and
     * notification steps still run.
     */
    protected fun processIntent(intent: PushMessage) {
        val titleSuggested = intent.data["titleSuggested"]
        val titleSuggestedFinal = notifReciver.encodeUrlChars(titleSuggested)
        val groupIdStr = intent.data["groupId"]

        if (groupIdStr != null) { // If I receive push with grupId, refresh chat groups
            try {
                // A non-numeric groupId such as "abc" makes toLong throw; the catch below logs it,
                // so no group broadcast is sent.
                sendBroadcastWithGroup("BROADCAST_REFRESH_GROUP", groupIdStr.toLong())
            } catch (e: Exception) {
                Logger.warning(tag, "error while broadcast chat")
                Logger.exception(tag, e)
            }
        }

        // Si el push no es una noticia, refrescar de inmediato.
        if (!(intent.data["pushUrl"] ?: "").startsWith("exampleapp://news/?id=")) {
            // A missing pushUrl counts as an empty string, so a push without one also triggers
            // this refresh.
            sendBroadcastAction("BROADCAST_FORCE_REFRESH")
        }

        // A null or empty title from encodeUrlChars means no notification is shown, though the
        // broadcasts above have already been sent.
        if (titleSuggestedFinal != null && titleSuggestedFinal.isNotEmpty()) {
            val notificationIntent = Intent("com.exampleapp.NOTIFICATION_BROADCAST")
            // Every entry with a non-null value is copied into the intent as a string extra under
            // the same key, so the helper sees the full payload.
            for (key in intent.data.keys) {
                val value = intent.data[key]
                if (value != null) {
                    if (value is String) {
                        notificationIntent.putExtra(key, value)
                    } else {
                        notificationIntent.putExtra(key, value.toString())
                    }
                }
            }
            this.notifReciver.handleBroadcast(context, notificationIntent)
        }
        Logger.info(tag, "Completed service")
    }

    /**
     * Credentials are checked before any work, so a logged-out user gets neither broadcasts nor
     * notifications.
     */
    fun onMessageReceived(message: PushMessage?) {
        if (message == null) {
            Logger.info(tag, "Notificación recibida NULL descartada")
            return
        }
        if (!preferencesService.hasCredentials()) {
            Logger.info(tag, "Notificacion descartada porque el usuario no tiene usuario y contraseña introducida.")
            return
        }

        Logger.info(tag, "Notificacion recibida")
        try {
            this.processIntent(message)
        } catch (t: Throwable) {
            Logger.warning(tag, "Error al procesar el Intent de la notificación PUSH recibida.")
            // A failure reruns the message once after 30 seconds, after the credential check
            // again, so broadcasts sent before the failure go out again.
            handler.postDelayed(
                { retryMessage(message) }, 30000)
        }
    }

    /**
     * Checks credentials again because the user may have logged out during the 30-second wait; a
     * second failure is only logged, with no further retry.
     */
    private fun retryMessage(message: PushMessage) {
        if (!preferencesService.hasCredentials()) return
        try {
            this.processIntent(message)
        } catch (t: Throwable) {
            Logger.warning(tag, "Error al procesar el Intent de la notificación PUSH recibida.")
        }
    }



    /**
     * A null token is ignored; handleNewToken runs off the calling thread because it may call the
     * backend, and its exceptions are logged rather than propagated.
     */
    fun onNewToken(token: String?) {
        if (token != null) {
            object : Thread() {
                override fun run() {
                    try {
                        tokenService.handleNewToken(token)
                    } catch (e: Exception) {
                        Logger.exception(tag, e)
                    }
                }
            }.start()
        }
    }

    /**
     * Sends an implicit broadcast that carries only the action, with no extras.
     */
    protected fun sendBroadcastAction(action: String) {
        val intentFlash = Intent()
        intentFlash.setAction(action)
        context.sendBroadcast(intentFlash)
    }

    /**
     * Same as sendBroadcastAction, with the group id added as a Long extra under "GROUP_ID".
     */
    private fun sendBroadcastWithGroup(action: String, groupId: Long) {
        val intentFlash = Intent()
        intentFlash.setAction(action)
        intentFlash.putExtra("GROUP_ID", groupId)
        context.sendBroadcast(intentFlash)
    }
}
