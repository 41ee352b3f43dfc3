/*
 * Runs the Play services SMS User Consent flow and publishes the received message text through
 * smsLiveData. startSmsConsent starts the consent listener, and registerReceiver2 registers an
 * SmsReceiver for the retrieved broadcast. On success the receiver opens the consent dialog with
 * request code 4. The activity must pass its result to handleActivityResult, which publishes the
 * message. unregisterReceiver2 removes only the receiver stored by the latest registerReceiver2
 * call.
 */
package com.cydabex.utils

import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.cydabex.activities.AbstractActivity
import logging.Logger

class SmsRetrieverHelper {
    /**
     * Holds the full SMS text, or null when the result lacks the message extra; it is set through
     * value, so writes must happen on the main thread.
     */
    val smsLiveData = MutableLiveData<String?>()
    private var receiver: SmsReceiver? = null

    private object ConsentStartedCallback: (Void?) -> Unit {
        // Para loguear cuando el intent del User Consent se lanza correctamente
        override fun invoke(p1: Void?) {
            Logger.info("SmsRetrieverSampleApp", "Iniciado con éxito task para escuchar SMS User Consent, que esperará un SMS conteniendo un OTP hasta timeout (5 minutos).")
        }
    }

    /**
     * Keeps the activity to launch the dialog and reach its eventTracker; originTag goes with each
     * tracked consent request.
     */
    class SmsReceiver(
        private val activity: AbstractActivity,
        private val originTag: String
    ): BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                if (extras != null) {
                    // A missing status, or a code other than SUCCESS or TIMEOUT, makes the
                    // broadcast a no-op.
                    val smsRetrieverStatus = extras.get(SmsRetriever.EXTRA_STATUS) as Status?

                    if (smsRetrieverStatus != null) {
                        when (smsRetrieverStatus.statusCode) {
                            CommonStatusCodes.SUCCESS -> {
                                // Get consent intent
                                val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                                // Without a consent intent there is nothing to show, so the
                                // request is tracked as failed.
                                if (consentIntent == null) {
                                    Logger.info("SmsRetrieverSampleApp", "Google Play Services version: ${ShareHelper.getGmsVersion(activity)}")
                                    Logger.error("SmsRetrieverSampleApp", "Problema con el diálogo de consentimiento para leer el SMS recibido")
                                    activity.eventTracker.trackSmsConsentRequested(context, false, originTag)
                                } else {
                                    // Success is tracked only after the dialog starts; if no
                                    // activity handles the intent, only an error is logged.
                                    try {
                                        // Start activity to show consent dialog to user (request code 4)
                                        activity.startActivityForResult(consentIntent, 4)
                                        activity.eventTracker.trackSmsConsentRequested(context, true, originTag)
                                    } catch (e: ActivityNotFoundException) {
                                        Logger.info("SmsRetrieverSampleApp", "Google Play Services version: ${ShareHelper.getGmsVersion(activity)}")
                                        Logger.error("SmsRetrieverSampleApp", "No se encuentra actividad para mostrar al usuario el diálogo de consentimiento para leer el SMS recibido")
                                    }
                                }
                            }
                            // A timeout is only logged; listening resumes only through another
                            // startSmsConsent call.
                            CommonStatusCodes.TIMEOUT -> {
                                Logger.info("SmsRetrieverSampleApp", "Google Play Services version: ${ShareHelper.getGmsVersion(activity)}")
                                Logger.error("SmsRetrieverSampleApp", "Timeout en la recepción del sms de verificación. Han pasado más de 5 minutos")
                            }
                        }
                    }
                }
            }
        }
    }

    fun handleActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?) {
        // Other request codes, and results other than RESULT_OK such as a denied dialog, leave
        // smsLiveData unchanged.
        when (requestCode) {
            // Request code of the SMS consent dialog
            4 ->
                if (resultCode == RESULT_OK) {
                    data?.let {
                        smsLiveData.value = it.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    }
                }
        }
    }

    fun startSmsConsent(activity: AbstractActivity) {
        // When isHmsOnlyAvailable reports true, no consent listener is started.
        if (activity.platformHmsGmsUtils.isHmsOnlyAvailable(activity)) {
            return
        }
        val client = SmsRetriever.getClient(activity)
        // A null sender lets a message from any sender trigger the consent flow.
        val task = client.startSmsUserConsent(null)
        task.also {
            it.addOnSuccessListener(ConsentStartedCallback)
            // Failures are only reported through logError and are not retried.
            it.addOnFailureListener {
                logError(it)
            }
        }
    }

    /**
     * Registered on the application context, the receiver stays active until unregisterReceiver2,
     * beyond the activity's life; SEND_PERMISSION limits broadcasters to holders of that
     * permission.
     */
    fun registerReceiver2(activity: AbstractActivity, originTag: String) {
        receiver = SmsReceiver(activity, originTag)
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Exported: the SMS comes from Play services, another app (Android 14 asks the registration to say so).
        activity.applicationContext.registerReceiver(receiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
    }

    fun unregisterReceiver2(activity: AbstractActivity) {
        activity.applicationContext.unregisterReceiver(receiver)
    }

    private fun logError(it: Exception?) {
        if (it != null)
            Logger.reportException("SmsRetrieverSampleApp", it)
    }
}
