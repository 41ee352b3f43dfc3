/*
 * Holds a location request until a fix arrives, then runs the play or charge request that was
 * waiting for it. A play or charge event stores a runnable, turns the GPS service on and calls
 * requestLocationPermission. That call either starts GPS at once or shows a dialog that can start
 * or cancel the wait. When EventGpsStatusChange arrives with a location, the location goes to the
 * RestClient, GPS is turned off, and the stored runnable for the host activity runs on the main
 * dispatcher. Events reach the fragment only between onStart and onStop, while it is registered on
 * EventBus.
 */
package com.cydabex.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import de.greenrobot.event.EventBus
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.AbstractJugarActivity
import com.cydabex.activities.CargarActivity
import com.cydabex.beans.events.EventCancel
import com.cydabex.beans.events.EventGeolocationRequiredToCharge
import com.cydabex.beans.events.EventGeolocationRequiredToPlay
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.beans.events.EventLocationSettingEnabled
import com.cydabex.beans.events.OnLocationObtainedRunnable
import com.cydabex.beans.events.OnLocationObtainedToChargeRunnable
import com.cydabex.paymentMethod.activities.AddPaymentMethodNewCardActivity
import dialogs2.CustomDialog
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.network.RestClient
import app.services.TicketService
import java.text.SimpleDateFormat
import java.util.Locale

class RequiredLocationFragment : GpsFragment() {
    @Inject
    lateinit var httpClientService: RestClient

    @Inject
    lateinit var boletosService: TicketService
    /**
     * Set by EventGeolocationRequiredToPlay and cleared in the finally block of
     * sendPendingRequestToPlay, so it runs at most once per stored event.
     */
    private var requestToSend: OnLocationObtainedRunnable? = null
    /**
     * The charge counterpart of requestToSend, set by EventGeolocationRequiredToCharge and cleared
     * after each send attempt.
     */
    private var requestToCharge: OnLocationObtainedToChargeRunnable? = null
    /**
     * Only the play path checks this flag. It is set before the coroutine starts and reset in
     * finally, so a second status change during a send is ignored.
     */
    private var locationRequestInProgress = false
    private var locationDialog: CustomDialog? = null
    /**
     * Injection runs before super.onCreate, so both injected services are set before the base
     * class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logLifecycle(TAG, "onCreate")
        (requireActivity().application as CydaBexApp).appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    private fun setLocationToSend(currentLocation: Location?) {
        Logger.e(TAG_GPS, "setLocationToSend: $currentLocation")
        Logger.e(TAG_GPS, "accuracy: ${currentLocation?.accuracy}")
        Logger.e(TAG_GPS, "time: ${SimpleDateFormat("yyyy MM dd HH:mm:ss", Locale.ROOT).format(currentLocation?.time)}")
        // The fix is kept in the RestClient's lastLocation field and is not passed into the
        // pending runnables.
        httpClientService.lastLocation = currentLocation
    }

    /**
     * With no current location, this only dismisses the activity's dialog and the pending requests
     * stay stored. CargarActivity and AddPaymentMethodNewCardActivity take the charge path, and
     * any other host takes the play path.
     */
    fun onEvent(event: EventGpsStatusChange) {
        val currentLocation = gpsService.currentLocation
        if (currentLocation != null) {
            setLocationToSend(currentLocation)
            gpsService.setEnabled(false)
            if (activity is CargarActivity) {
                sendPendingRequestToCharge()
            } else if (activity is AddPaymentMethodNewCardActivity) {
                sendPendingRequestToCharge()
            } else {
                sendPendingRequestToPlay()
            }
        }
        (activity as? AbstractActivity)?.dismissCurrentDialog()
    }

    override fun onReadArguments(arguments: Bundle) {}
    /**
     * Each call creates a new CoroutineScope on Dispatchers.Main that is not tied to the
     * fragment's lifecycle. Any throwable from the runnable is passed to manageNetException with
     * an empty callback.
     */
    private fun sendPendingRequestToPlay() {
        Logger.e(TAG, "sendPendingRequestToPlay")
        if (locationRequestInProgress) {
            Logger.e(TAG, "playInProgress")
            return
        }
        locationRequestInProgress = true
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope.launch {
            try {
                requestToSend?.run()
                Logger.e(TAG, "pending request to play was sent successfully")
            } catch (e: Throwable) {
                viewModelExceptionManager.manageNetException(e) {}
            } finally {
                requestToSend = null
                locationRequestInProgress = false
            }
        }
    }

    /**
     * Works like sendPendingRequestToPlay, but there is no in-progress guard, so two status
     * changes in a row can each launch a coroutine.
     */
    private fun sendPendingRequestToCharge() {
        Logger.e(TAG, "sendPendingRequestToCharge")
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope.launch {
            try {
                requestToCharge?.run()
                Logger.e(TAG, "pending request to charge was sent successfully")
            } catch (e: Throwable) {
                viewModelExceptionManager.manageNetException(e) {}
            } finally {
                requestToCharge = null
            }
        }
    }

    /**
     * If fine-location permission is already granted, GPS starts without the explanatory dialog.
     * Otherwise any previous dialog is dismissed and a new one is built.
     */
    private fun showLocationDialog(activity: AbstractActivity) {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            (getActivity() as? AbstractActivity)?.showCurrentDialog()
            startGpsService()
        } else {
            locationDialog?.dismiss()
            // Only CargarActivity gets the load texts. AddPaymentMethodNewCardActivity falls under
            // the play texts here, even though it takes the charge path elsewhere.
            val cargaFrom = activity is CargarActivity
            val title: String =
                if (cargaFrom) CydaBexApp.S.withKey.userProfile.balance.dialogLocationNeededToLoad.title
                else CydaBexApp.S.withKey.games.play.dialogLocationNeeded.title
            var description: String = if (cargaFrom) {
                // A missing saved user or name fills the userName placeholder with an empty string
                // instead of failing.
                val userName = boletosService.allInfoSaved?.userInfo?.nombre ?: ""
                val placeholders = mapOf("userName" to userName)
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.userProfile.balance.dialogLocationNeededToLoad.description,
                    placeholders
                )
            } else {
                val userName = boletosService.allInfoSaved?.userInfo?.nombre ?: ""
                val placeholders = mapOf("userName" to userName)
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.games.play.dialogLocationNeeded.description,
                    placeholders
                )
            }
            // The Android sub-description is added in both cases, including the load dialog.
            description += CydaBexApp.S.withKey.games.play.dialogLocationNeeded.subDescriptionAndroid
            locationDialog = activity.dialogFactory
                .createLocationNeededDialog (
                    title,
                    description
                ) {
                    (getActivity() as? AbstractActivity)?.showCurrentDialog()
                    startGpsService()
                    locationDialog = null
                }

            // The close button may be null, in which case only the dismiss listener below can
            // cancel.
            locationDialog!!.closeButton?.setOnClickListener {
                cancelLocationRequest()
            }
            locationDialog!!.setOnDismissListener {
                cancelLocationRequest()
            }
            locationDialog?.show()
        }
    }

    /**
     * Order of steps: close the dialog, tell subscribers through EventCancel, restore the play
     * views, then drop the reference.
     */
    private fun cancelLocationRequest() {
        locationDialog?.dismiss()
        EventBus.getDefault().post(EventCancel())
        stopPlayInProgress()
        locationDialog = null
    }

    // Releases the play state of the current activity and restores its views
    private fun stopPlayInProgress() {
        Logger.e(TAG, "stopPlayInProgress")
        (getActivity() as? AbstractJugarActivity)?.loadInProgress?.set(false)
        // The loadInProgress flag is changed on the calling thread, while the view and dialog
        // changes are posted to the UI thread.
        getActivity()?.runOnUiThread {
            (getActivity() as? AbstractJugarActivity)?.jugarButtonView?.visibility = View.VISIBLE
            (getActivity() as? AbstractJugarActivity)?.progressJugarLayout?.visibility = View.GONE
            (getActivity() as? AbstractActivity)?.activeDialog?.dismiss()
            (getActivity() as? AbstractActivity)?.activeDialog = null
        }
    }

    /**
     * If checkLocationSetting returns false, no dialog is shown and the play state is reset right
     * away. The stored runnables are not cleared.
     */
    fun requestLocationPermission() {
        if (checkLocationSetting()) {
            val activity = getActivity() as? AbstractActivity?
            if (activity != null) {
                // EventBus onEvent methods run on the posting thread, so the dialog work is moved
                // to the UI thread.
                activity.runOnUiThread { showLocationDialog(activity) }
            }
        }
        else {
            stopPlayInProgress()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // When gpsService does not return true for this result, the load flag is cleared and
        // EventCancel is posted. No dialog views are restored here.
        if (!gpsService.onRequestPermissionsResult(requestCode, grantResults, abstractActivity, this)) {
            (getActivity() as? AbstractJugarActivity?)?.loadInProgress?.set(false)
            EventBus.getDefault().post(
                EventCancel()
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The registration is matched by the unregister in onStop, so events posted while the
        // fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    fun onEvent(event: EventGeolocationRequiredToPlay) {
        // A new event replaces any runnable still waiting, so only the latest play request is
        // sent.
        requestToSend = event.onLocationObtained
        gpsService.setEnabled(true)
        gpsService.updateLocation(null)
        requestLocationPermission()
    }

    fun onEvent(event: EventGeolocationRequiredToCharge) {
        requestToCharge = event.onLocationObtainedToCharge
        gpsService.setEnabled(true)
        gpsService.updateLocation(null)
        requestLocationPermission()
    }

    /**
     * Restarts the permission flow and keeps whichever runnables are already stored.
     */
    fun onEvent(event: EventLocationSettingEnabled) {
        requestLocationPermission()
    }

    override fun onPause() {
        // Closes the dialog when the fragment pauses, and the reference is dropped so the next
        // request builds a fresh dialog.
        locationDialog?.dismiss()
        locationDialog = null
        super.onPause()
    }

    companion object {
        private const val TAG = "RequiredLocationFragment"
        /**
         * A separate tag for the location detail lines logged in setLocationToSend.
         */
        private const val TAG_GPS = "RequiredLocationFragment_GPS"
    }
}
