/*
 * Fetches the device's push token from Firebase Cloud Messaging and reports the platform as
 * Android. registerTokenListener asks for the current token once and waits for that single task to
 * complete. handleTokenResult logs a failure and drops it. On success it logs receipt and passes
 * the token to the receiver through deliverToken on a newly started thread.
 */
package com.cydabex.push.fcm

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.cydabex.push.DeviceType
import com.cydabex.push.ITokenProvider
import com.cydabex.services.log.LoggerService

class FcmTokenProvider : ITokenProvider {

    override fun registerTokenListener(receiver: (String) -> Unit) {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task -> handleTokenResult(receiver, task) }
    }

    private fun handleTokenResult(receiver: (String) -> Unit, task: Task<String>) {
        // If the task fails and carries no exception, nothing is logged and the receiver is never
        // called.
        if (!task.isSuccessful) {
            val exception = task.exception
            if (exception != null) {
                LoggerService.logException(LOGTAG, exception)
            }
        } else {
            val token = task.result
            LoggerService.logMessage(LOGTAG, "FCM token received")
            // The token is handed to the receiver off the main thread
            Thread { deliverToken(receiver, token) }.start()
        }
    }

    private fun deliverToken(receiver: (String) -> Unit, token: String) {
        receiver.invoke(token)
    }

    override fun getDeviceType(): DeviceType {
        return DeviceType.ANDROID
    }

    companion object {
        private const val LOGTAG = "PUSH_FCM_TOKEN_PROVIDER"
    }
}
