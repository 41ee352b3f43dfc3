/*
 * Drives the Play Services SMS User Consent flow. configSmsRetriever starts listening for one
 * incoming SMS, and registerReceiver2 installs a receiver that answers the retrieval broadcast by
 * opening the consent dialog with request code 4. onConsentResult then takes the dialog's result
 * and publishes the SMS text through smsMessage. Nothing else delivers that result, so the
 * activity must pass its activity-result arguments to onConsentResult. The receiver must be
 * registered before the broadcast arrives, and unregisterReceiver2 removes it through the same
 * application context.
 */
package com.cydabex.utils

import android.app.Activity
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
import com.cydabex.services.log.LoggerService

class SmsRetrieverCydabex {

	/**
	 * Set by registerReceiver2 and read by unregisterReceiver2; each registration replaces the
	 * stored reference.
	 */
	private var receiver: SmsVerificationReceiver? = null

	/**
	 * Accepts only the result of the consent dialog opened by the receiver: all three arguments
	 * non-null, request code 4 and RESULT_OK. A denied consent, or any other result code,
	 * publishes nothing.
	 */
	fun onConsentResult(requestCode: Int?, resultCode: Int?, data: Intent?) {
		// 4 es el requestCode con el que se lanza el diálogo de consentimiento
		if (requestCode != null && requestCode == 4 && resultCode != null && resultCode == Activity.RESULT_OK && data != null) {
			// Obtener el mensaje de consentimiento
			val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
			// postValue may be called off the main thread, and observers of getSmsMessage receive
			// the text later on the main thread; the message extra itself may be null.
			smsMessage.postValue(message)
		}
	}

	fun configSmsRetriever(activity: AbstractActivity) {
		// No listening is started when isHmsOnlyAvailable reports true.
		if (activity.hmsGmsUtils.isHmsOnlyAvailable(activity)) {
			return
		} else {
			val client = SmsRetriever.getClient(activity)

			// A null sender accepts an SMS from any number. The task only confirms that listening
			// started; the SMS itself arrives later as the SMS_RETRIEVED_ACTION broadcast.
			val task = client.startSmsUserConsent(null)
			task.addOnSuccessListener {
				LoggerService.info("SmsRetrieverCydabex", "Iniciado con éxito task para escuchar SMS User Consent, que esperará un SMS conteniendo un OTP hasta timeout (5 minutos).")
			}
			task.addOnFailureListener { e ->
				if (e != null) LoggerService.error("SmsRetrieverCydabex", e)
			}
		}
	}

	// Variable para almacenar el mensaje recibido
	private val smsMessage = MutableLiveData<String?>()

	fun getSmsMessage(): MutableLiveData<String?> = smsMessage

	fun registerReceiver2(activity: AbstractActivity, originTag: String) {
		receiver = SmsVerificationReceiver(activity, originTag)
		val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
		// SEND_PERMISSION limits delivery to senders holding that permission, and
		// RECEIVER_EXPORTED lets the broadcast from Play Services, which is another app, reach
		// this receiver.
		activity.applicationContext.registerReceiver(receiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
	}

	fun unregisterReceiver2(activity: AbstractActivity) {
		// Must use the same application context as registerReceiver2, because a receiver is
		// unregistered from the context it was registered on.
		activity.applicationContext.unregisterReceiver(receiver)
	}

	/**
	 * BroadcastReceiver para recibir el SMS con la parte del código de verificación.
	 *
	 */
	class SmsVerificationReceiver(private val activity: AbstractActivity, private val originTag: String) : BroadcastReceiver() {
		/**
		 * Acts only on SMS_RETRIEVED_ACTION broadcasts that carry a Status extra; status codes
		 * other than SUCCESS and TIMEOUT fall through the when and are ignored.
		 */
		override fun onReceive(context: Context, intent: Intent) {
			if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
				val extras = intent.extras
				if (extras != null) {
					val smsRetrieverStatus = extras[SmsRetriever.EXTRA_STATUS] as Status?
					if (smsRetrieverStatus != null) {
						when (smsRetrieverStatus.statusCode) {

							CommonStatusCodes.SUCCESS -> {

								// Get consent intent
								val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
								// Without a consent intent the dialog cannot be shown, so the case
								// is logged with the installed Play Services version and tracked
								// as not requested.
								if (consentIntent == null) {
									val versionGmsName = OpenExternalAppUtils.getGmsVersionName(activity)
									LoggerService.info("SmsRetrieverCydabex", "Google Play Services version: $versionGmsName")
									LoggerService.warning("SmsRetrieverCydabex", "Problema con el diálogo de consentimiento para leer el SMS recibido")

									activity.analyticsService.trackSmsConsentRequested(context, false, originTag)
									return
								}

								// Request code 4 must match the one checked in onConsentResult, or
								// the chosen SMS is never published. Tracking records the request
								// only after startActivityForResult returns without throwing.
								try {
									// Start activity to show consent dialog to user
									activity.startActivityForResult(consentIntent, 4)
									activity.analyticsService.trackSmsConsentRequested(context, true, originTag)
								} catch (e: ActivityNotFoundException) {
									val versionGmsName = OpenExternalAppUtils.getGmsVersionName(activity)
									LoggerService.info("SmsRetrieverCydabex", "Google Play Services version: $versionGmsName")
									LoggerService.warning("SmsRetrieverCydabex", "No se encuentra actividad para mostrar al usuario el diálogo de consentimiento para leer el SMS recibido")
								}
							}

							// Listening ended after the timeout without a message. Only logging
							// happens here, so listening again needs a new configSmsRetriever
							// call.
							CommonStatusCodes.TIMEOUT -> {
								// Timeout
								val versionGmsName = OpenExternalAppUtils.getGmsVersionName(activity)
								LoggerService.info("SmsRetrieverCydabex", "Google Play Services version: $versionGmsName")
								LoggerService.warning("SmsRetrieverCydabex", "Timeout en la recepción del sms de verificación. Han pasado más de 5 minutos")
							}
						}
					}
				}
			}
		}
	}
}
