/*
 * Supplies location fixes from the fused location provider of Google Play services to a
 * GpsLocationObserver. start clears the shared state in GpsService and drops any earlier listener
 * through stop. Then, only when both location permissions are already granted, it asks for one
 * first fix and registers periodic updates once that fix completes. locationCallback is the state
 * that start and stop share: stop unregisters and clears it, and a cleared callback keeps a late
 * first fix from registering updates.
 */
package com.cydabex.services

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
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.PermissionRequestHelper
import com.cydabex.utils.ToastCustomUtils

/**
 * Keeps its own copies of context and preferences and returns them from getContext and
 * getPreferences, which GpsService calls instead of reading its private constructor properties.
 */
class GoogleMapsGpsService(context: Context, preferences: PreferencesService,
                           userService: UserService) :
    GpsService(context, preferences, userService) {
    /**
     * Created in start from the activity and null until start passes the permission check, so a
     * stop before that removes nothing.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private val context: Context
    private val preferences: PreferencesService
    private val fineLocationPermission = PermissionRequestHelper(
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    private val coarseLocationPermission = PermissionRequestHelper(
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Non-null only between a permitted start and the next stop; the completion listener in start
     * checks it before registering updates.
     */
    private var locationCallback: LocationCallback? = null

    init {
        this.context = context
        this.preferences = preferences
    }

    /**
     * USA endpoints get LOW_POWER for the first fix and every other endpoint gets HIGH_ACCURACY;
     * the periodic request below does not use this choice.
     */
    private fun shouldUseHighAccuracy(): Boolean {
        return !getUserService().endPointConfigService.isUsa()
    }

    /**
     * Returns true only when Play services report SUCCESS. For a user-resolvable error it also
     * shows the library's error dialog with request code 156, the code GpsService.onActivityResult
     * checks, and still returns false.
     */
    private fun checkPlayServices(activity: AbstractActivity): Boolean {
        val api = GoogleApiAvailability.getInstance()
        val code: Int = api.isGooglePlayServicesAvailable(activity)
        if (code != ConnectionResult.SUCCESS) {
            if (api.isUserResolvableError(code)) api.getErrorDialog(
                activity, code,
                156
            )?.show()
            return false
        }
        return true
    }

    /**
     * Retrieve GPS (immediately) && start listen GPS
     */
    override fun start(activity: AbstractActivity, observer: GpsLocationObserver) {
        LoggerService.info("GoogleMapsGpsService", "start()")
        // Must run before stop and the requests, so retries and both stored locations are cleared
        // for the new session.
        super.start(activity, observer)

        // remove old instance
        stop()
        // Without both permissions nothing is requested and the observer receives nothing;
        // obtaining them is left to GpsService.requestLocation.
        if (fineLocationPermission.isPermissionGranted(activity)
            && coarseLocationPermission.isPermissionGranted(activity)
        ) {
            locationCallback = object : LocationCallback() {
                /**
                 * Los LocationCallback son como subscribers para el LocationProvider
                 * Se queda escuchando las actualizaciones de ubicacion
                 * @param locationResult contiene la ubicacion mas reciente enviada por el LocationProvider
                 */
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    // A batch may hold several fixes; only the newest is forwarded, and an empty
                    // result forwards nothing.
                    val lastLocation: Location? = locationResult.lastLocation
                    lastLocation?.let { observer.onLocationUpdate(it) }
                }
            }

            fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)

            val priority = if ( shouldUseHighAccuracy() ) LocationRequest.PRIORITY_HIGH_ACCURACY else LocationRequest.PRIORITY_LOW_POWER

            // Driven by the DEBUG_GPS preference, which defaults to false; it only shows the
            // chosen priority and does not change it.
            if ( preferences.isPropertyTrue("DEBUG_GPS", false) ) {
                val priorityText: String
                if ( priority == LocationRequest.PRIORITY_LOW_POWER ) {
                    priorityText = "LOW_POWER"
                } else if ( priority == LocationRequest.PRIORITY_HIGH_ACCURACY ) {
                    priorityText = "HIGH_ACCURACY"
                } else {
                    priorityText = priority.toString()
                }
                ToastCustomUtils.makeToast(activity, "Location priority: $priorityText", Toast.LENGTH_SHORT)?.show()
            }

            val locationTask: Task<Location?>?

            if ( isEnabled ) {
                locationTask = fusedLocationClient?.getCurrentLocation(priority, CancellationTokenSource().token)
            } else {
                locationTask = fusedLocationClient?.lastLocation
            }

            // The listener is registered with the activity, so the Tasks API drops it when that
            // activity stops; periodic updates therefore start only if the first-fix task
            // completes while the activity is active.
            locationTask?.addOnCompleteListener(activity) { task ->
                /**
                 * task: retorna la ubicacion actual o la ultima conocida por el location provider
                 */
                (if (task.isSuccessful) task.result else null)?.let { lastLocation ->
                    observer.onLocationUpdate(lastLocation)
                }

                // Always HIGH_ACCURACY with a 5000 ms interval and fastest interval, whatever
                // priority the first fix used.
                val locationRequest = LocationRequest.create().apply {
                    this.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    this.interval = 5000
                    fastestInterval = 5000
                }

                // Null here means stop ran while the first-fix task was pending, so no updates are
                // registered.
                if (locationCallback != null) {
                    /**
                     *  locationRequest: PRIORITY_HIGH_ACCURACY (GPS), 5000 milisecond between ubications
                     *  locationCallback: callback que va a escuchar
                     *  Looper.getMainLooper(): se refiere al bucle de eventos en el que se ejecutan las llamadas asíncronas
                     */
                    fusedLocationClient?.requestLocationUpdates(locationRequest,
                        locationCallback!!, Looper.getMainLooper())
                }
            }
        }
    }


    override fun stop() {
        LoggerService.info("GoogleMapsGpsService", "stop()")
        // This removes only the periodic updates; a pending first-fix task keeps running, but its
        // listener no longer registers updates once the callback is cleared.
        if (locationCallback != null) fusedLocationClient?.removeLocationUpdates(
            locationCallback!!
        )
        locationCallback = null
    }

    public override fun isApiAvailable(activity: AbstractActivity): Boolean {
        LoggerService.info("GoogleMapsGpsService", "apiAvailable()")
        return checkPlayServices(activity)
    }

    override fun getContext(): Context {
        return context
    }

    override fun getPreferences(): PreferencesService {
        return preferences
    }
}
