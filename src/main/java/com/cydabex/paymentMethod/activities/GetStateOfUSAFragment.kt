/*
 * Obtains a US state code for the hosting AddPaymentMethodNewCardActivity from the device's GPS
 * position, and falls back to a geolocation error dialog. onCreate registers on the EventBus,
 * resets gpsService, and shows progress and starts GPS when checkLocationSetting passes. An
 * EventLocationSettingEnabled event also starts GPS. When EventGpsStatusChange reports GPS on, the
 * activity's userService lookup runs in the background: a non-null code is uppercased and passed
 * to setStateCode, while a null code, a RestOperationException or GPS being off shows the dialog.
 * onDestroy stops GPS, unregisters and dismisses progress.
 */
package com.cydabex.paymentMethod.activities

import android.app.Dialog
import android.os.Bundle
import com.cydabex.beans.StateInfoResponse
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.beans.events.EventLocationSettingEnabled
import com.cydabex.fragments.GpsFragment
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.rx.CRCydaBexObserver
import de.greenrobot.event.EventBus
import java.util.Locale

class GetStateOfUSAFragment : GpsFragment() {
    /**
     * Created on the first showStateDialog call that finds a factory, then reused, so repeated
     * failures reuse one dialog instance.
     */
    private var stateDialog: Dialog? = null
    /**
     * EventBus delivers events to methods named onEvent once onCreate has registered this
     * fragment; this one restarts GPS after location settings are enabled.
     */
    fun onEvent(eventLocationSettingEnabled: EventLocationSettingEnabled) {
        startGpsService()
    }

    /**
     * The lookup starts only when gpsOn is true and a payment activity is attached; otherwise the
     * error dialog is shown straight away.
     */
    fun onEvent(eventGpsStatusChange: EventGpsStatusChange) {
        val activity = paymentActivity

        if (eventGpsStatusChange.gpsOn && activity != null) {
            activity.launchInBackground(
                { activity.userService.obtainSelneNoInfoForGps() },
                object : CRCydaBexObserver<StateInfoResponse?>(activity) {
                    // A RestOperationException is logged and turned into the state dialog; any
                    // other error goes to the base observer's onError.
                    override fun onError(e: Throwable) {
                        this@GetStateOfUSAFragment.hideProgress()

                        if (e is RestOperationException) {

                            LoggerService.error(
                                "GetStateOfUSAFragment",
                                "Problema obteniendo el estado a partir de las coordenadas",
                                e
                            )

                            this@GetStateOfUSAFragment.showStateDialog()
                        } else {
                            super.onError(e)
                        }
                    }

                    override fun onNext(value: StateInfoResponse?) {
                        this@GetStateOfUSAFragment.hideProgress()

                        LoggerService.debug("GetStateOfUSAFragment", "onSuccess. Obtenido: $value")
                        // A null response and a null stateCode both end in the dialog.
                        val stateCode: String? = value?.stateCode
                        if (stateCode != null) {
                            // Locale.ROOT keeps the result independent of device language, e.g.
                            // "in" becomes "IN" even under a Turkish locale, where default
                            // uppercasing gives a dotted capital I.
                            val upperStateCode = stateCode.uppercase(Locale.ROOT)

                            this@GetStateOfUSAFragment.hideProgress()

                            activity.setStateCode(upperStateCode)
                        } else {
                            this@GetStateOfUSAFragment.showStateDialog()
                        }
                    }
                })
        } else {
            this.showStateDialog()
        }
    }

    private fun hideProgress() {
        val activity = paymentActivity
        activity?.dismissProgressDialog()
    }

    /**
     * Null when the fragment is detached or hosted by another activity type, so every caller uses
     * safe calls.
     */
    private val paymentActivity: AddPaymentMethodNewCardActivity? get() {
        return this.activity as? AddPaymentMethodNewCardActivity
    }

    private fun showStateDialog() {
        this.hideProgress()

        // If the activity or its factory is null, stateDialog stays null, nothing is shown, and
        // creation is tried again on the next call.
        if (this.stateDialog == null) {
            val activity: AddPaymentMethodNewCardActivity? = this.paymentActivity
            val alertDialogsFactory = activity?.alertDialogsFactory

            this.stateDialog = alertDialogsFactory?.createGeolocationErrorDialog()
        }

        // Skips show() while the same dialog is already visible.
        if (!(stateDialog != null && stateDialog!!.isShowing)) {
            this.stateDialog?.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration comes before startGpsService so events it triggers can reach the onEvent
        // handlers; onDestroy undoes it.
        EventBus.getDefault().register(this)

        //Read arguments.
        if (savedInstanceState != null) {
            this.onReadArguments(savedInstanceState)
        }
        // Stops any running service and re-enables it, so the start below begins from a stopped
        // state.
        gpsService.stop()
        gpsService.setEnabled(true)

        //Checking location.
        if (this.checkLocationSetting()) {
            val activity = paymentActivity
            activity?.showProgressDialog()

            this.startGpsService()
        }
    }

    override fun onReadArguments(savedInstanceState: Bundle) {}


    /**
     * Stops GPS and unregisters before super.onDestroy, and dismisses progress in case a lookup is
     * still pending.
     */
    override fun onDestroy() {
        this.gpsService.stop()

        EventBus.getDefault().unregister(this)

        val activity = paymentActivity
        activity?.dismissProgressDialog()

        super.onDestroy()
    }
}
