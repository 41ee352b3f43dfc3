/*
 * Base fragment for screens that need the device location: it checks the GPS provider, asks the
 * user to turn location on or grant permission, and runs GpsService until a fix counts as
 * accurate. If the provider is off, checkLocationSetting goes through showEnableLocationSetting,
 * and a successful settings check calls startGpsService. Each location update feeds the service;
 * once it reports accuracy, tracking stops and EventGpsStatusChange(true) is posted. Permission
 * results either restart tracking or post denial events, and onPause always stops the service.
 */
package com.cydabex.fragments

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.snackbar.Snackbar
import com.cydabex.CydaBexApp
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.beans.events.EventGpsStatusDenied
import com.cydabex.services.GpsLocationObserver
import com.cydabex.services.GpsService
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.rx.CRCydaBexObserver
import de.greenrobot.event.EventBus
import javax.inject.Inject

abstract class GpsFragment : AbstractFragment() {

    @Inject
    lateinit var gpsService: GpsService

    private fun showEnableLocationSetting() {
        // Returns quietly when the fragment is detached, since both branches need the activity.
        val activity = activity ?: return
        // Without Play services the settings API is not used; a snackbar action opens the system
        // location settings instead.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS) {
            Snackbar
                    .make(abstractActivity.findViewById<android.view.View>(android.R.id.content), CydaBexApp.strings.withKey.error.global.messageGpsSettingTitle, Snackbar.LENGTH_LONG)
                    .setAction(CydaBexApp.strings.withKey.error.global.messageGpsSettingAction) {
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    .show()

        } else {
            val mLocationRequest = LocationRequest.create()
            mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

            val builder = LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest)

            val checkLocationSettings = LocationServices.getSettingsClient(activity)
                    .checkLocationSettings(builder.build())

            checkLocationSettings.addOnSuccessListener { locationSettingsResponse ->
                val locationSettingsStates = locationSettingsResponse.locationSettingsStates
                // Tracking starts only when the response reports location present. A null states
                // object counts as not present.
                if (locationSettingsStates?.isLocationPresent == true) {
                    startGpsService()
                }
            }

            checkLocationSettings.addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(activity, 56)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        LoggerService.logError("GpsFragment", "Problem enabling the Location setting")
                    }
                }
            }
        }
    }

    fun startGpsService() {

        // Nothing starts when requestLocation returns false. onRequestPermissionsResult calls this
        // method again once the service accepts the permission result.
        if (gpsService.requestLocation(this)) {
            gpsService.start(abstractActivity, object : GpsLocationObserver {

                override fun onLocationUpdate(locationUpdated: Location) {
                    if (preferencesService.isPropertyTrue("DEBUG_GPS", false)) {
                        // Only the first two characters of each coordinate are shown, so latitude
                        // 40.4168 appears as "40…". A missing distance prints "?".
                        ToastCustomUtils.makeToast(abstractActivity, "Coord:" + locationUpdated.latitude.toString().take(2) + "…," +
                                locationUpdated.longitude.toString().take(2) + "…" +
                                "Retr:" + gpsService.retries +
                                "Acc:" + locationUpdated.accuracy +
                                "D.prev.loc: " + (gpsService.distanceMoved ?: "?").toString(), Toast.LENGTH_SHORT)?.show()
                    }
                    // The update is stored before the accuracy check, so isLocationAccurate judges
                    // the newest fix.
                    gpsService.updateLocation(locationUpdated)
                    // A true result stops the service, so no further updates arrive. A false
                    // result keeps it running.
                    abstractActivity.launchInBackground({ gpsService.isLocationAccurate }, object : CRCydaBexObserver<Boolean>(abstractActivity) {
                        override fun onNext(t: Boolean) {
                            super.onNext(t)
                            if (t == true) {
                                gpsService.stop()
                                EventBus.getDefault().post(EventGpsStatusChange(true))
                            }
                        }
                    })
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        gpsService.onActivityResult(requestCode, resultCode, data, this)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LoggerService.logInfo("GpsFragment", "onCreate")
        (requireActivity().application as CydaBexApp).getComponent().injectGpsFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        gpsService.stop()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On acceptance, an attached AdministracionMapFragment refreshes its location first and
        // tracking then restarts. Otherwise a false status change is posted, followed by a denial
        // event.
        if (gpsService.onRequestPermissionsResult(requestCode, grantResults, abstractActivity, this)) {
            if (isAdded && this is AdministracionMapFragment) {
                this.refreshLocation(true)
            }
            startGpsService()
        } else {
            EventBus.getDefault().post(EventGpsStatusChange(false))
            EventBus.getDefault().post(EventGpsStatusDenied())
        }
    }

    fun checkLocationSetting(silent: Boolean? = false): Boolean {
        val manager = abstractActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true
        }
        // Only an explicit false shows the prompt. Passing null stays silent, and false is
        // returned either way.
        if (silent == false) {
            showEnableLocationSetting()
        }
        return false
    }
}
