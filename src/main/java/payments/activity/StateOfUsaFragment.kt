/*
 * Finds the US state the device is in and stores its code on the hosting
 * AddPaymentMethodNewCardActivity. onCreate enables the GPS service, registers for EventBus events
 * and requests a location when permissions allow, and onDestroy undoes this. A GPS-status event
 * with GPS on asks the user service for the state matching the current coordinates. A failure or a
 * missing state code brings up the location-unknown dialog instead. Dialog and service calls made
 * through hostActivity do nothing when the fragment sits in another activity.
 */
package payments.activity

import android.app.Dialog
import android.os.Bundle
import app.network.RestOperationException
import de.greenrobot.event.EventBus
import com.cydabex.beans.StateInfoResponse
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.beans.events.EventLocationSettingEnabled
import com.cydabex.fragments.GpsFragment
import com.cydabex.paymentMethod.activities.AddPaymentMethodNewCardActivity
import com.cydabex.utils.rx.RxErrorObserver
import logging.Logger

class StateOfUsaFragment : GpsFragment() {

    private var dialog: Dialog? = null


    private fun showGpsDialog() {
        // Whatever dialog the host is showing is dismissed first; the location dialog is created
        // once and then reused.
        hideGpsDialog()
        if (dialog == null) {
            dialog = hostActivity?.dialogFactory?.createLocationUnknownDialog()
        }
        if (dialog?.isShowing != true) {
            dialog?.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        savedInstanceState?.let {
            onArgumentsReceived(it)
        }

        gpsService.setListener(null)
        gpsService.isEnabled = true

        if (checkPermissions()) {
            hostActivity?.showLocationDialog()
            requestLocation()
        }
    }

    override fun onDestroy() {
        // GPS is stopped and the bus unregistered before super.onDestroy, so no further EventBus
        // events are delivered to the fragment.
        gpsService.stop()
        EventBus.getDefault().unregister(this)
        hostActivity?.dismissCurrentDialog()
        super.onDestroy()
    }

    fun onEvent(event: EventLocationSettingEnabled) {
        requestLocation()
    }

    fun onEvent(event: EventGpsStatusChange) {
        val act = hostActivity
        // With GPS off or no host activity, the dialog is shown and no request is made.
        if (event.gpsOn && act != null) {
            act.launchInBackground(
                block = {
                    act.userService.obtainSelneNoInfoForGpsCoordinates()
                },
                errorObserver = object : RxErrorObserver<StateInfoResponse?>(act) {
                    override fun onError2(e: Throwable) {
                        hideGpsDialog()
                        // Only RestOperationException is logged and answered with the dialog;
                        // other errors get the observer's default handling.
                        if (e is RestOperationException) {
                            Logger.error("GetStateOfUSAFragment", "Problema obteniendo el estado a partir de las coordenadas", e)
                            showGpsDialog()
                        } else {
                            super.onError2(e)
                        }
                    }

                    override fun onSuccess2(stateInfo: StateInfoResponse?) {
                        hideGpsDialog()
                        Logger.debug("GetStateOfUSAFragment", "onSuccess. Obtenido: $stateInfo")
                        // The code is upper-cased before it is stored, so tx becomes TX; a null
                        // response or a null code shows the dialog again.
                        val stateCode = stateInfo?.stateCode?.uppercase()
                        if (stateCode != null) {
                            hideGpsDialog()
                            act.stateCode = stateCode
                        } else {
                            showGpsDialog()
                        }
                    }
                }
            )
        } else {
            showGpsDialog()
        }
    }

    private fun hideGpsDialog() {
        hostActivity?.dismissCurrentDialog()
    }

    /**
     * Null when the fragment is detached or attached to any other activity.
     */
    private val hostActivity: AddPaymentMethodNewCardActivity?
        get() = activity as? AddPaymentMethodNewCardActivity

    // Los argumentos recibidos se ignoran
    override fun onReadArguments(bundle: Bundle?) {}

}
