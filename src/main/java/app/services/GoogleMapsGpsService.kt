/*
 * Gets device location from the Google Play services fused provider and passes it to a
 * LocationObserver. resetState stops earlier updates first. When both location permissions are
 * granted, it asks for one fix, a fresh one if isLocationReady or else the last known one. Once
 * that completes, it subscribes to updates every 5 seconds, and every fix goes to the same
 * observer. onLocationAvailable ends the subscription, and startLocationTracking only reports
 * whether Play services can be used.
 */
package app.services

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Looper
import android.widget.Toast
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.PermissionChecker
import com.cydabex.utils.ToastUtils
import logging.Logger
import preferences.PreferencesService

class GoogleMapsGpsService(override val context: Context, override val preferencesService: PreferencesService, userService: AgendaRepository) : BaseGpsLocator(context, preferencesService, userService) {

    /**
     * Replaced on each resetState that has both permissions; onLocationAvailable removes updates
     * only when both are non-null.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    private val fineLocationPermission = PermissionChecker(Manifest.permission.ACCESS_FINE_LOCATION)
    private val coarseLocationPermission = PermissionChecker(Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun isGooglePlayServicesAvailable(activity: AbstractActivity): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(activity)
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                // A user-resolvable status shows the platform dialog with request code 156, but
                // false is still returned.
                googleApiAvailability.getErrorDialog(activity, status, 156)?.show()
            }
            return false
        }
        return true
    }

    override fun onLocationAvailable() {
        Logger.debug("GoogleMapsGpsService", "stop()");
        if (locationCallback != null && fusedLocationClient != null) {
            fusedLocationClient?.removeLocationUpdates(locationCallback!!);
        }
    }

    /**
     * Checks whether Google Play services are available on the device.
     */
    override fun startLocationTracking(activity: AbstractActivity): Boolean {
        Logger.debug("GoogleMapsGpsService", "apiAvailable()");
        return isGooglePlayServicesAvailable(activity);
    }

    override fun resetState(abstractActivity: AbstractActivity, observer: LocationObserver) {
        Logger.debug("GoogleMapsGpsService", "start()");
        super.resetState(abstractActivity, observer);

        // The old callback must be removed before it is replaced below; once its reference is
        // overwritten, its updates could not be stopped.
        onLocationAvailable() // Remove any previous location updates

        // If either permission is missing, no client or callback is created and the observer gets
        // nothing from this call.
        if (fineLocationPermission.isGranted(abstractActivity) && coarseLocationPermission.isGranted(abstractActivity)) {
            locationCallback = LastLocationCallback(observer)
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(abstractActivity)

            var priority = LocationRequest.PRIORITY_LOW_POWER
            // USA accounts keep PRIORITY_LOW_POWER for this first request; all others get
            // PRIORITY_HIGH_ACCURACY.
            if(isHighAccuracyAllowed()) {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }

            if(preferencesService.isPropertyTrue("DEBUG_GPS", false)) {
                val priorityName = when(priority) {
                    LocationRequest.PRIORITY_HIGH_ACCURACY -> "HIGH_ACCURACY"
                    LocationRequest.PRIORITY_LOW_POWER -> "LOW_POWER"
                    else -> priority.toString()
                }
                ToastUtils.makeToast(abstractActivity, "Location priority: $priorityName", Toast.LENGTH_SHORT)?.show()
            }

            val locationSource = if(isLocationReady) {
                fusedLocationClient?.getCurrentLocation(priority, CancellationTokenSource().token)
            } else {
                fusedLocationClient?.lastLocation
            }
            // Passing the activity ties the listener to it, so Play services drops the listener
            // when the activity stops.
            locationSource?.addOnCompleteListener(abstractActivity) {
                handleLocationTask(observer, it)
            }
        }
    }

    private fun handleLocationTask(observer1: LocationObserver, task: Task<*>) {
        (if (task.isSuccessful) task.result as Location? else null)?.let {
            observer1.onLocation(it)
        }
        val mLocationRequest = LocationRequest.create()
        // The follow-up subscription always uses high accuracy every 5000 ms, whatever the first
        // priority was, and it is requested even when the first task failed.
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationRequest.interval = 5000
        mLocationRequest.fastestInterval = 5000
        locationCallback?.let {
            fusedLocationClient?.requestLocationUpdates(mLocationRequest, it, Looper.getMainLooper());
        }
    }

    class LastLocationCallback internal constructor(observer: LocationObserver) : LocationCallback() {
        private val observer: LocationObserver = observer
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            locationResult.lastLocation?.let {
                observer.onLocation(it)
            }
        }
    }

    private fun isHighAccuracyAllowed(): Boolean {
        return !userService.accountFlags.isUsa()
    }
}
