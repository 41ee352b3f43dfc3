/*
 * Handles the location permission flow and judges whether a new GPS fix is accurate enough to use.
 * checkPermissionsFor checks coarse then fine permission plus a stored agreement flag, and either
 * starts a disclosure screen or a permission request, or hands over to the subclass's
 * startLocationTracking. Results come back through handleActivityResult and
 * onRequestPermissionsResult. A final denial goes to handleDeniedPermission, which posts EventBus
 * events and opens system settings. updateLocation shifts the current fix into previousLocation,
 * hasEnoughAccuracy compares the two while counting retries, and resetState clears that comparison
 * state.
 */
package app.services

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.View
import de.greenrobot.event.EventBus
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.AbstractJugarActivity
import com.cydabex.activities.CargarActivity
import com.cydabex.activities.UserDisclosureInfoActivity
import com.cydabex.beans.events.EventCancel
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.beans.events.EventGpsStatusDenied
import com.cydabex.fragments.GpsFragment
import com.cydabex.fragments.RequiredLocationFragment
import com.cydabex.utils.PermissionChecker
import app.fragments.AdministracionListFragment
import dialogs2.CustomDialog
import logging.Logger
import preferences.PreferencesService

/**
 * Subclasses supply startLocationTracking, which is called once both permissions and the agreement
 * flag are in place, and onLocationAvailable.
 */
abstract class BaseGpsLocator(
    open val context: Context,
    open val preferencesService: PreferencesService,
    open val userService: AgendaRepository,
) {
    companion object {
        /**
         * Matched in onRequestPermissionsResult; requestLocationPermissions sends it with the
         * coarse-then-fine permission array.
         */
        const val PERMISSION_REQUEST_CODE = 155
        /**
         * Passed to the disclosure screen; an OK result under this code triggers the delayed
         * permission request in handleActivityResult.
         */
        const val GPS_ACTIVITY_REQUEST_CODE = 156
        /**
         * Handled in handleActivityResult, where an OK result goes straight to the denial
         * handling.
         */
        const val GPS_DENY_ACTIVITY_REQUEST_CODE = 157

        /**
         * Because retries is post-incremented, calls with retries at 0, 1 and 2 are judged on
         * accuracy, and from the fourth call on any fix is accepted.
         */
        private const val NUM_RETRIES = 3
        /**
         * Fraction by which the accuracy radius must shrink: 50 m before and 25 m now gives 1 -
         * 25/50 = 0.5, which passes.
         */
        private const val MIN_IMPROVEMENT_RATIO = 0.4
        /**
         * Location accuracy is in meters. The same 5000 also caps the distance moved when a fix
         * has no accuracy.
         */
        private const val MAX_ACCURACY = 5000f
        private const val TAG = "GPS service"
    }

    /**
     * Kept so an earlier rationale dialog can be dismissed before a new one is shown.
     */
    private var rationaleDialog: CustomDialog? = null
    var currentLocation: Location? = null
        private set
    private var previousLocation: Location? = null
    var retries = 0
        private set

    /**
     * Re-entry guard: while set, hasEnoughAccuracy returns false without touching retries.
     */
    private var accuracyCheckInProgress = false
    var isLocationReady: Boolean = false
        set(value) {
            field = value
        }

    /**
     * Null unless both a previous and a current fix exist.
     */
    val distanceToPreviousLocation: Float?
        get() {
            return if (currentLocation != null && previousLocation != null) {
                previousLocation!!.distanceTo(currentLocation)
            } else null
        }

    /**
     * Positive when the new radius is smaller and negative when it is larger. It is 0 when either
     * fix is missing or the old accuracy is 0, so a zero divisor is never used.
     */
    private val accuracyImprovementFromPreviousToNewLocation: Float
        get() {
            val oldDistance = previousLocation?.accuracy
            val newDistance = currentLocation?.accuracy
            return if (newDistance != null && oldDistance != null && oldDistance != 0f)
                1 - newDistance / oldDistance
            else 0f
        }

    /**
     * Needs currentLocation to be non-null, since it is dereferenced with !!. Every call that gets
     * past the USA shortcut consumes one retry, even when it returns true.
     */
    val hasEnoughAccuracy: Boolean
        get() {
            Logger.info(TAG, "locationHasEnoughAccuracy()")

            if (accuracyCheckInProgress) {
                Logger.info(TAG, "checkAccuracyInProgress, skipping")
                return false
            }
            accuracyCheckInProgress = true

            // A backend-approved fix on a USA account returns true without consuming a retry.
            if (userService.accountFlags.isUsa() && this.userService.checkIfGpsLocationIsAccurateEnoughForBackend2(currentLocation!!)) {
                accuracyCheckInProgress = false
                return true
            }

            val distance = distanceToPreviousLocation
            val improvement = accuracyImprovementFromPreviousToNewLocation

            Logger.debug(TAG, "retries: $retries")
            Logger.debug(TAG, "hasAccuracy: " + currentLocation!!.hasAccuracy())
            Logger.debug(TAG, "accuracy: " + currentLocation!!.accuracy)
            Logger.debug(TAG, "distanceFromPreviousToNewLocation: " + (distance ?: "?"))
            Logger.debug(TAG, "accuracyImprovementFromPreviousToNewLocation: $improvement")
            accuracyCheckInProgress = false
            // Once the retries are used up, the location is accepted as it is
            var validLocation = retries++ >= NUM_RETRIES

            // Before the retries run out, a fix that reports accuracy passes if it improved by at
            // least 40% or its radius is at most 5000 m.
            if (!validLocation) {
                if (this.currentLocation!!.hasAccuracy()) {
                    if (improvement >= MIN_IMPROVEMENT_RATIO || this.currentLocation!!.accuracy <= MAX_ACCURACY) {
                        return true
                    }
                }
                // Reached when the fix has no accuracy, or has accuracy but failed both tests, in
                // which case the result is false. With no previous fix, the distance falls back to
                // Float.MAX_VALUE and the check fails.
                validLocation = (!this.currentLocation!!.hasAccuracy() && (distance ?: Float.MAX_VALUE) <= MAX_ACCURACY)
            }

            return validLocation
        }

    /**
     * Toggles on each call of handleDeniedPermission. The first call does the work and sets it,
     * and the next call only clears it, so back-to-back denials are handled every other time.
     */
    private var handlingDenial = false
    private val fineLocationPermission = PermissionChecker(Manifest.permission.ACCESS_FINE_LOCATION)
    private val coarseLocationPermission = PermissionChecker(Manifest.permission.ACCESS_COARSE_LOCATION)

    abstract fun startLocationTracking(tuActivity: AbstractActivity): Boolean

    abstract fun onLocationAvailable()

    /**
     * Every call ends by clearing loadInProgress and posting EventCancel, whatever the request
     * code or result.
     */
    open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, fragment: GpsFragment?) {
        Logger.info(TAG, "onActivityResultCheck()")
        if (requestCode == GPS_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            preferencesService.isGpsPermissionAgree = true
            // The permission request is posted to the activity's main looper after 200 ms. With no
            // fragment or activity, nothing is requested.
            fragment?.activity?.mainLooper?.let { looper ->
                Handler(looper).postDelayed({
                    requestLocationPermissions(fragment)
                }, 200)
            }
        } else if (requestCode == GPS_DENY_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            preferencesService.isGpsPermissionAgree = true
            handleDeniedPermission(fragment)
        } else if ((requestCode == GPS_ACTIVITY_REQUEST_CODE || requestCode == GPS_DENY_ACTIVITY_REQUEST_CODE) &&
            resultCode == Activity.RESULT_CANCELED) {
                // A cancelled disclosure or denial screen is reported as GPS denied, and the play
                // button is restored in place of the progress layout.
                EventBus.getDefault().post(EventGpsStatusDenied())
                EventBus.getDefault().post(EventGpsStatusChange(false))
                (fragment?.activity as? AbstractJugarActivity)?.jugarButtonView?.setVisibility(View.VISIBLE)
                (fragment?.activity as? AbstractJugarActivity)?.progressJugarLayout?.setVisibility(View.GONE)
                (fragment?.activity as? AbstractActivity)?.dismissCurrentDialog()
                (fragment?.activity as? CargarActivity)?.onEvent(EventCancel())
            }
        (fragment?.activity as? AbstractJugarActivity)?.loadInProgress?.set(false)
        EventBus.getDefault().post(EventCancel())
    }

    /**
     * Returns true only when tracking was started. False means a disclosure or permission request
     * is now pending.
     */
    fun checkPermissionsFor(frg: GpsFragment): Boolean {
        val tuActivity = frg.abstractActivity
        return checkAndRequestPermissions(tuActivity, frg)
    }

    /**
     * Coarse permission is checked before fine, and both branches also require the stored
     * agreement. A missing agreement alone is enough to send the user back through the disclosure.
     */
    private fun checkAndRequestPermissions(tuActivity: AbstractActivity, fragment: GpsFragment?): Boolean {
        Logger.debug(TAG, "Pidiendo permisos para uso del GPS")
        if (!coarseLocationPermission.isGranted(tuActivity) ||
            !preferencesService.isGpsPermissionAgree) {
            requestPermissionsWithDisclosure(tuActivity, fragment, GPS_ACTIVITY_REQUEST_CODE)
            return false
        } else if (!fineLocationPermission.isGranted(tuActivity) ||
            !preferencesService.isGpsPermissionAgree) {
            requestPermissionsWithDisclosure(tuActivity, fragment, GPS_ACTIVITY_REQUEST_CODE)
            return false
        }
        return startLocationTracking(tuActivity)
    }


    /**
     * Falls back to this app's details screen when no activity handles the location source
     * settings.
     */
    private fun openLocationSettings(fragment: GpsFragment?) {
        try {
            startSettingsIntent(Settings.ACTION_LOCATION_SOURCE_SETTINGS, fragment)
        } catch (e: ActivityNotFoundException) {
            startSettingsIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, fragment)
        }
    }

    /**
     * Only the app details action gets the package URI. The screen is launched from the fragment
     * when one is given, otherwise from the context.
     */
    private fun startSettingsIntent(action: String, fragment: GpsFragment?) {
        val intent = Intent().apply {
            this.action = action
            if (action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS) {
                data = Uri.fromParts("package", context.getPackageName(), null)
            }
        }
        if (fragment != null) {
            fragment.startActivity(intent)
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * Returns true only for this request code with both grants present. Any other code, or any
     * denial, returns false.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray, abstractActivity: AbstractActivity, fragment: GpsFragment?): Boolean {
        Logger.info(TAG, "requestPermissionResult()")
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Both coarse and fine location must be granted. An empty array, as on a cancelled
            // request, counts as denied.
            if (grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                return true
            } else {
                // A RequiredLocationFragment looks only at the fine permission's rationale, while
                // other callers show it if either permission has one.
                val showRationale = if (fragment is RequiredLocationFragment) {
                    fineLocationPermission.shouldShowRationale(abstractActivity)
                } else {
                    fineLocationPermission.shouldShowRationale(abstractActivity) ||
                            coarseLocationPermission.shouldShowRationale(abstractActivity)
                }

                // With a rationale, only a RequiredLocationFragment asks again. Otherwise the
                // denial is treated as final, the agreement is stored, and the user is sent to
                // settings.
                if (showRationale) {
                    (fragment as? RequiredLocationFragment)?.requestLocationPermission()
                } else {
                    preferencesService.isGpsPermissionAgree = true
                    handleDeniedPermission(fragment)
                }
            }
        }
        return false
    }

    /**
     * Without a fragment, the request goes through the context as an AbstractActivity, and only on
     * API 23 or later, so below that nothing is requested.
     */
    private fun requestLocationPermissions(fragment: GpsFragment?) {
        if (fragment != null) {
            fragment.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSION_REQUEST_CODE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (context as AbstractActivity).requestPermissions(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Does nothing while the disclosure screen is already open. The disclosure is shown only when
     * both moneyFormatter flags are false. Otherwise the agreement is recorded and the system
     * request follows at once.
     */
    private fun requestPermissionsWithDisclosure(tuActivity: AbstractActivity, fragment: GpsFragment?, requestCode: Int) {
        if (UserDisclosureInfoActivity.isShowing()) {
            Logger.debug(TAG, "Ya abierto")
            return
        }
        val needsToAcceptLocationDisclosure = !tuActivity.moneyFormatter.isGeolocationPlay()
        val needsToAcceptGpsDisclosure = !tuActivity.moneyFormatter.isGeolocationCredit()
        if (needsToAcceptLocationDisclosure && needsToAcceptGpsDisclosure) {
            if (fragment != null) {
                // With a fragment the GPS disclosure is started, and without one the contact
                // disclosure.
                UserDisclosureInfoActivity.startForGps(tuActivity, fragment, requestCode)
            } else {
                UserDisclosureInfoActivity.startForContact(tuActivity, requestCode)
            }
        } else {
            preferencesService.isGpsPermissionAgree = true
            requestLocationPermissions(fragment)
        }
    }


    /**
     * The activity is taken from the fragment when possible, falling back to the context. The same
     * denied and cancel events are posted before any settings screen is opened.
     */
    private fun handleDeniedPermission(fragment: GpsFragment?) {
        if (!handlingDenial) {
            handlingDenial = true
            var tuActivity: AbstractActivity? = fragment?.activity as? AbstractActivity
            if (tuActivity == null) {
                tuActivity = context as? AbstractActivity
            }
            EventBus.getDefault().post(EventGpsStatusChange(false))
            EventBus.getDefault().post(EventGpsStatusDenied())
            (tuActivity as? AbstractJugarActivity)?.jugarButtonView?.setVisibility(View.VISIBLE)
            (tuActivity as? AbstractJugarActivity)?.progressJugarLayout?.setVisibility(View.GONE)
            tuActivity?.loadInProgress?.set(false)
            EventBus.getDefault().post(EventCancel())
            // Only AdministracionListFragment gets an explanatory dialog first, whose button opens
            // settings, and the message text is used only for USA accounts. Every other caller
            // goes straight to settings.
            if (fragment is AdministracionListFragment) {
                rationaleDialog?.dismiss()
                val dialog = tuActivity?.dialogFactory?.createInfoDialog(
                    CydaBexApp.S.withKey.error.global.gpsPermissionRationale.title,
                    if (tuActivity.moneyFormatter.isUsa()) CydaBexApp.S.withKey.error.global.gpsPermissionRationale.msg else ""
                )
                rationaleDialog = dialog
                if (dialog != null) {
                    dialog.okButton?.text = CydaBexApp.S.withKey.global.goToSettings
                    dialog.okButton?.setOnClickListener {
                        dialog.dismiss()
                        openLocationSettings(fragment)
                    }
                    dialog.show()
                }
            } else {
                openLocationSettings(fragment)
            }
        } else {
            handlingDenial = false
        }
    }

    /**
     * Passing null clears the current fix but still moves the old one into previousLocation.
     */
    fun updateLocation(location: Location?) {
        previousLocation = currentLocation
        currentLocation = location
    }

    /**
     * currentLocation is kept, so the next updateLocation makes it the previous fix again, and the
     * retry count starts over.
     */
    open fun resetState(abstractActivity: AbstractActivity, observer: app.services.LocationObserver) {
        retries = 0
        previousLocation = null
    }
}
