/*
 * Finds the user's US state from GPS and hands it to the hosting activity. On creation it enables
 * the GPS service and, if the permission check passes, shows a progress dialog and starts GPS. An
 * EventGpsStatusChange with GPS on asks the activity's user service, in the background, for state
 * info at the current coordinates. The upper-cased state code goes to selectState, while a REST
 * failure or a missing code shows a geolocation error dialog. EventLocationSettingEnabled restarts
 * GPS, and finishActivity dismisses the progress dialog on every outcome and on destroy.
 */
package com.cydabex.activities.changeUserSelectedStateOfUSA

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

class ChangeUserSelectedStateOfUSAFragment: GpsFragment() {
    /**
     * Created lazily by showDialog and reused for the fragment's lifetime, so repeated failures
     * show one dialog rather than stacking new ones.
     */
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.c().n(this);
        savedInstanceState?.let {
            this.onReadArguments(savedInstanceState)
        }

        gpsService.setCallback(null)
        gpsService.setEnabled(true)
        // Without GPS permission, neither the progress dialog nor the GPS service is started here.
        if (checkGpsPermissions()) {
            getChangeStateActivity()?.showProgressDialog()
            this.startGpsService()
        }
    }

    /**
     * Ignores the bundle, so a restored instance starts from scratch like a new one.
     */
    override fun onReadArguments(args: Bundle) {
        //no-op
    }

    override fun onDestroy() {
        // GPS is stopped and the fragment unregistered before it goes away, so no further events
        // reach it, and any progress dialog still showing is dismissed.
        gpsService.stop()
        EventBus.c().q(this)
        finishActivity()
        super.onDestroy()
    }

    fun onEvent(event: EventLocationSettingEnabled){
        this.startGpsService()
    }
    fun onEvent(event: EventGpsStatusChange){

        val changeSelectedStateActivity = getChangeStateActivity()
        // With GPS off, or with no hosting activity of the expected type, control falls through to
        // the error dialog.
        if(event.gpsOn && changeSelectedStateActivity != null){
            changeSelectedStateActivity.runInBackground(
                {changeSelectedStateActivity.getUserService().obtainStateInfoForGpsCoordinates()},
                object : CRCydaBexObserver<StateInfoResponse>(changeSelectedStateActivity){
                    override fun onError(e: Throwable) {
                        finishActivity()
                        // Only REST failures get the geolocation dialog; other errors go to the
                        // base observer's handling.
                        if(e is RestOperationException){
                            LoggerService.logError("ChangeUserSelectedStateOfUSAFragment","Problema obteniendo el estado a partir de las coordenadas",e)
                            showDialog()
                        } else{
                            super.onError(e)
                        }
                    }

                    override fun onNext(t: StateInfoResponse?) {
                        finishActivity()
                        LoggerService.logDebug("ChangeUserSelectedStateOfUSAFragment", "onSuccess. Obtenido: $t")
                        // Locale.ROOT keeps case mapping independent of device language, so "ca"
                        // becomes "CA"; a null response or null code shows the error dialog
                        // instead.
                        t?.stateCode?.toUpperCase(Locale.ROOT)?.let{code ->
                            changeSelectedStateActivity.selectState(code)
                        } ?: run{
                            showDialog()
                        }
                    }
                })
            return
        }

        this.showDialog()
    }


    private fun finishActivity(){
        getChangeStateActivity()?.dismissProgressDialog()
    }

    private fun getChangeStateActivity(): ChangeUserSelectedStateOfUSAActivity?{
        return activity as? ChangeUserSelectedStateOfUSAActivity
    }

    private fun showDialog(){
        finishActivity()
        // If no activity is attached, dialog stays null and the next call tries again.
        if(dialog == null){
            dialog = getChangeStateActivity()?.alertDialogsFactory?.createGeolocationErrorDialog()
        }
        if(dialog?.isShowing != true) {
            dialog?.show()
        }
    }

}
