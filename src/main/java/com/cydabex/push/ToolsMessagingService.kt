/*
 * Handles incoming push payloads: it drops a payload when no credentials are stored, and otherwise
 * sends in-app broadcasts and, when a suggested title exists, passes a notification intent to
 * NotificationManager. onMessageReceived checks the payload and calls processMessage. If that
 * throws, the same message is posted to the handler once after 30 seconds, and retryMessage checks
 * credentials again and only logs a further failure. saveTokenAsync runs TokenService.saveToken on
 * a new thread. Every broadcast is limited to this app's package.
 */
package com.cydabex.push

import android.content.Context
import android.content.Intent
import android.os.Handler

import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService

class ToolsMessagingService(
    private val notificationManager: NotificationManager,
    private val preferences: PreferencesService,
    private val tokenService: TokenService,
    private val context: Context
) {
    private var tag: String = "PUSH_TOOLS_MESSAGING_SERVICE"
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so that
     * thread needs a Looper and delayed retries run on it.
     */
    private val handler: Handler = Handler()

    private fun sendGroupBroadcast(action: String, groupId: Long) {
        context.sendBroadcast(Intent().apply {
            this.action = action
            putExtra("GROUP_ID", groupId)
            setPackage(context.packageName)
        })
    }

    fun setTag(tag: String) {
        this.tag = tag
    }

    fun getTag(): String {
        return tag
    }

    protected fun processMessage(intent: RemoteMessage) {
        var body = intent.data["titleSuggested"] as String?
        val phrase = notificationManager.sanitizeUrlEncoding(body)

        if (intent.data["groupId"] != null) {
            try {
                // groupId must arrive as a numeric String, for example "42" becomes 42L; a
                // non-String value or a bad number is caught and logged, and processing goes on.
                val groupId = (intent.data["groupId"] as String).toLong()
                sendGroupBroadcast("BROADCAST_REFRESH_GROUP", groupId)
            }catch (e:Exception){
                LoggerService.warning(tag, "error while broadcast chat")
                LoggerService.exception(tag, e)
            }
        }

        // A missing pushUrl counts as empty and so triggers the force refresh; only URLs starting
        // with the news prefix skip it.
        if(!((intent.data["pushUrl"] as String?) ?: "").startsWith("cydabex://news/?id=")) {
            sendBroadcastAction("BROADCAST_FORCE_REFRESH")
        }

        if (!phrase.isNullOrEmpty()) {
            val nIntent = Intent("com.cydabex.NOTIFICATION_BROADCAST")

            // Every non-null entry is copied as a String extra, with non-String values converted
            // by toString, for example an Int 5 becomes "5"; null entries are dropped.
            for (key in intent.data.keys) {
                val extra = intent.data[key]
                if (extra != null) {
                    if(extra is String) {
                        nIntent.putExtra(key, extra as String)
                    } else {
                        nIntent.putExtra(key, extra.toString())
                    }
                }
            }

            // This is reached only when the sanitized phrase is non-null and non-empty, so a
            // payload without a title produces broadcasts but no notification.
            notificationManager.handlePushIntent(context, nIntent)
        }

        LoggerService.info(tag, "Completed service")
    }

    protected fun sendBroadcastAction(action: String) {
        context.sendBroadcast(Intent().apply {
            this.action = action
            setPackage(context.packageName)
        })
    }
    
    fun onMessageReceived(message: RemoteMessage?) {
        if (message == null) {
            LoggerService.info(tag, "Notificación recibida NULL descartada")
            return
        }

        if (!preferences.hasCredentials()) {
            LoggerService.info(tag,
                    "Notificacion descartada porque el usuario no tiene usuario y contraseña introducida.");
            return;
        }

        LoggerService.info(tag, "Notificacion recibida")
        try {
            // A retry reprocesses the whole message, so broadcasts sent before a failure can be
            // sent again.
            processMessage(message);
        } catch (t: Throwable) {
            LoggerService.warning(tag, "Error al procesar el Intent de la notificación PUSH recibida.");

            //retry the message
            handler.postDelayed({ //esperamos 30segundos
                retryMessage(
                    message
                )
            }, 30000)
        }
    }

    fun saveTokenAsync(token: String?) {
        if (token != null) {
            // Each call starts its own thread; when calls overlap, TokenService's refreshing flag
            // makes all but the first skip saving and log a warning.
            object : Thread() {
                override fun run() {
                    try {
                        tokenService.saveToken(token)
                    } catch (e: Exception) {
                        LoggerService.exception(tag, e)
                    }
                }
            }.start()
        }
    }

    private fun retryMessage(message: RemoteMessage) {
        // Credentials may have been removed during the 30-second wait, so they are checked again.
        if (!preferences.hasCredentials()) return
        try {
            processMessage(message)
        } catch (t: Throwable) {
            LoggerService.warning(tag, "Error al procesar el Intent de la notificación PUSH recibida.")
        }
    }
}
