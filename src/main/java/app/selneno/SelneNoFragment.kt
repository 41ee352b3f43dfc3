/*
 * Picks the user's state automatically from a GPS fix, working through a
 * ChangeUserSelectedStateOfUSAActivity host. On creation it registers with EventBus and restarts
 * the GPS service. If the location request is accepted, it shows a progress dialog and starts
 * tracking. Each GPS status event triggers an asynchronous state lookup, and the returned code
 * selects the state on the activity. GPS off, a missing code or a REST failure shows a cached
 * fallback dialog instead. onDestroy stops the GPS, unregisters and clears the activity's dialog.
 */
package app.selneno

import android.app.Dialog
import android.os.Bundle
import de.greenrobot.event.EventBus
import com.cydabex.activities.changeUserSelectedStateOfUSA.ChangeUserSelectedStateOfUSAActivity
import com.cydabex.beans.StateInfoResponse
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.beans.events.EventLocationSettingEnabled
import com.cydabex.fragments.GpsFragment
import com.cydabex.utils.rx.RxErrorObserver
import app.network.RestOperationException
import logging.Logger
import java.util.Locale

class SelneNoFragment : GpsFragment() {

    /**
     * Built lazily on first need and reused on later calls; stays null while no suitable activity
     * is attached.
     */
    private var dialog: Dialog? = null

    /**
     * First clears whatever dialog the activity currently shows, such as the progress dialog, then
     * shows the cached dialog unless it is already visible.
     */
    private fun showDialogIfNeeded() {
        // dismissamos el que hubiera
        dismissDialog()

        // creamos el dialog si no existe.
        if (dialog == null) {
            dialog = getStateActivity()?.dialogFactory?.createNoDetermineLocationDialog()
        }
        if (dialog?.isShowing != true) {
            dialog?.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before the GPS starts, so status events it raises can reach the onEvent
        // methods, which EventBus finds by name.
        EventBus.getDefault().register(this)

        if (savedInstanceState != null) {
            onReadArguments(savedInstanceState)
        }

        // Stopping before re-enabling restarts the service from a known state.
        gpsService.stop()
        gpsService.setEnabled(true)

        // The progress dialog and tracking start only when the request is accepted; otherwise
        // nothing here waits for a fix.
        if (gpsService.requestLocation(this)) {
            getStateActivity()?.showLocationProgressDialog()
            startGpsService()
        }
    }

    override fun onDestroy() {
        gpsService.stop()

        // Must mirror the register call in onCreate, or the bus keeps delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)

        // Dialogo de espera mientras se obtiene el rsultado.
        getStateActivity()?.dismissCurrentDialog()

        super.onDestroy()
    }

    override fun onReadArguments(arguments: Bundle?) {

    }

    fun onEvent(event: EventLocationSettingEnabled) {
        startGpsService()
    }
    /**
     * A GPS-off event or a missing host activity skips the lookup. With no activity, the fallback
     * dialog cannot be built either, so nothing is shown.
     */
    fun onEvent(event: EventGpsStatusChange) {
        val activity = getStateActivity()
        if (event.gpsOn && activity != null) {
            activity.executeAsync(
                {
                    activity.userService.obtainSelneNoInfoForGps()
                },
                object : RxErrorObserver<StateInfoResponse?>(activity) {
                    public override fun onSuccess2(stateInfo: StateInfoResponse?) {
                        dismissDialog()
                        Logger.log(
                            "ChangeUserSelectedStateOfUSAFragment",
                            "onSuccess. Obtenido: $stateInfo"
                        )
                        // A null response or null stateCode falls through to the dialog. Otherwise
                        // the code is uppercased with Locale.ROOT, so "ca" becomes "CA" whatever
                        // the device language is.
                        stateInfo?.stateCode?.let { stateCode ->
                            activity.selectState(
                                stateCode.uppercase(Locale.ROOT)
                            )
                        } ?: run {
                            showDialogIfNeeded()
                        }
                    }

                    // Only REST failures get the fallback dialog; any other error goes to the base
                    // observer's default handling.
                    public override fun onError2(e: Throwable) {
                        dismissDialog()
                        if (e is RestOperationException) {
                            Logger.error(
                                "ChangeUserSelectedStateOfUSAFragment",
                                "Problema obteniendo el estado a partir de las coordenadas",
                                e
                            )
                            showDialogIfNeeded()
                        } else {
                            super.onError2(e)
                        }
                    }
                }
            )
        } else {
            showDialogIfNeeded()
        }
    }

    /**
     * Acts on the activity's current dialog rather than on the cached field.
     */
    private fun dismissDialog() {
        // Dialogo de espera mientras se obtiene el rsultado.
        val activity = getStateActivity()
        activity?.dismissCurrentDialog()
    }

    private fun getStateActivity(): ChangeUserSelectedStateOfUSAActivity? {
        // The as? cast yields null when the fragment is detached or hosted elsewhere, and every
        // caller then does nothing.
        return activity as? ChangeUserSelectedStateOfUSAActivity
    }
}
