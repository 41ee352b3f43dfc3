/*
 * Holds the location-permission flow and the fix-acceptance logic shared by GPS providers, and
 * leaves start, stop, API checks, context and preferences to subclasses. Callers go through
 * requestLocation, which checks the coarse and fine permissions and the stored agree flag. It then
 * shows either the disclosure screen or the OS prompt with request code 155, and finally checks
 * API availability. Answers come back through onRequestPermissionsResult and onActivityResult,
 * which retry, send the user to system settings or post cancel and denial events on EventBus.
 * Fixes are fed to updateLocation, and isLocationAccurate compares the last two to decide when a
 * fix is good enough.
 */
package com.cydabex.services

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.view.View
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.AbstractJugarActivity
import com.cydabex.activities.CargarActivity
import com.cydabex.activities.UserDisclosureInfoActivity
import com.cydabex.beans.events.EventCancel
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.beans.events.EventGpsStatusDenied
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.fragments.AdministracionListFragment
import com.cydabex.fragments.GpsFragment
import com.cydabex.fragments.RequiredLocationFragment
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.PermissionRequestHelper
import de.greenrobot.event.EventBus

/**
 * The constructor's context and preferences are private here; the class reads them only through
 * getContext and getPreferences.
 */
abstract class GpsService(private val context: Context,
                          private val preferences: PreferencesService,
                          private val userService: UserService) {
    /**
     * Checked separately from the agree preference; both permissions and that flag must hold
     * before isApiAvailable is reached.
     */
    private val fineLocationPermission = PermissionRequestHelper(
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    private val coarseLocationPermission = PermissionRequestHelper(
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Fix that came before currentLocation; updateLocation shifts one into the other, so the
     * distance and accuracy comparisons always use the last two fixes.
     */
    private var previousLocation: Location? = null
    var currentLocation: Location? = null
        private set

    /**
     * Counts isLocationAccurate evaluations since the last start; after three, every fix is
     * accepted.
     */
    var retries: Int = 0
        private set
    /**
     * Guards against re-entry into isLocationAccurate; a call that sees it set returns false.
     */
    private var accuracyCheckInProgress: Boolean = false
    /**
     * Written only through setEnabled. GoogleMapsGpsService reads it in start to choose a current
     * or a last-known first fix, so it must be set before start.
     */
    private var enabled: Boolean = false
    /**
     * Kept so that a new permission warning dismisses the previous one instead of stacking
     * dialogs.
     */
    private var permissionDialog: CustomDialog? = null

    /***
     * Empieza escucha (asincronico) de locations (ubicaciones)
     * @param activity the activity needed
     */
    open fun start(activity: AbstractActivity, observer: GpsLocationObserver) {
        // Subclasses call this first, so each session begins with zero retries and no previous fix
        // to compare against.
        retries = 0
        previousLocation = null
        currentLocation = null
    }

    /***
     * Para la escucha
     */
    abstract fun stop()

    abstract fun isApiAvailable(activity: AbstractActivity): Boolean

    /**
     * Si esta activo, se pide la ubicacion actual en lugar de la ultima conocida.
     */
    val isEnabled: Boolean
        get() {
            return enabled
        }

    private fun showDisclosureOrRequest(
        activity: AbstractActivity,
        fragment: GpsFragment?,
        operation: Int
    ) {
        // If the disclosure screen is already showing, the call returns so a second request does
        // not open another.
        val disclosureDialog = UserDisclosureInfoActivity
        if (disclosureDialog.isShowing()) {
            LoggerService.debug("GPS service", "Ya abierto")
            return
        }
        // Endpoints that allow geolocation skip the disclosure: the agree flag is stored directly
        // and the OS permission prompt is shown.
        if (activity.endPointConfigService.isUsa() || activity.endPointConfigService.isPlayGeolocationAllowed() || activity.endPointConfigService.isCreditGeolocationAllowed()) {
            getPreferences().setGpsPermissionAgree(true)
            requestLocationPermissions(fragment)
        } else {
            // Without a fragment, the contact variant of the disclosure is used; operation is
            // passed through unchanged, and ensurePermissions passes 156.
            if (fragment != null) {
                disclosureDialog.startForGps(activity, fragment, operation)
            } else {
                disclosureDialog.startForContact(activity, operation)
            }
        }
    }

    fun updateLocation(location: Location?) {
        // Order matters: the old current fix becomes previous before it is overwritten. Passing
        // null clears current and disables the comparisons below.
        this.previousLocation = currentLocation
        this.currentLocation = location
    }

    /**
     * Metres between the last two fixes, or null when either is missing, as after start or after
     * the first update.
     */
    val distanceMoved: Float?
        get() {
            if (currentLocation != null && previousLocation != null) {
                return this.previousLocation!!.distanceTo(currentLocation)
            }
            return null
        }

    /**
     * Fraction by which the error radius shrank: a previous 50 m and a new 25 m give 1 - 25/50 =
     * 0.5. A worse fix gives a negative value, for example 20 m to 30 m gives -0.5. Missing fixes
     * or a previous accuracy of 0 give 0, which avoids dividing by zero.
     */
    private val accuracyImprovement: Float
        get() {
            val previousAccuracy = previousLocation?.accuracy
            val newAccuracy = if (currentLocation != null) currentLocation!!.accuracy else null
            val accuracyImprovementFromPreviousToNewLocation: Float
            if (newAccuracy != null && previousAccuracy != null && previousAccuracy != 0f) {
                accuracyImprovementFromPreviousToNewLocation =
                    1f - newAccuracy / previousAccuracy
            } else {
                accuracyImprovementFromPreviousToNewLocation = 0f
            }
            return accuracyImprovementFromPreviousToNewLocation
        }

    /***
     * Checks if new location is updated & relevant
     * @return true si la nueva ubicacion se considera suficientemente precisa
     */
    val isLocationAccurate: Boolean
        get() {
            LoggerService.info("GPS service", "locationHasEnoughAccuracy()")

            // A re-entrant call reports not accurate rather than evaluating at the same time.
            if (accuracyCheckInProgress) {
                LoggerService.info("GPS service", "checkAccuracyInProgress, skipping")
                return false
            }

            accuracyCheckInProgress = true

            // For USA endpoints the backend rule may accept the fix at once, and this path does
            // not count a retry. currentLocation must be set, since it is dereferenced with !!.
            if (getUserService().endPointConfigService.isUsa()) {
                if (getUserService().checkIfGpsLocationIsAccurateEnoughForBackend(currentLocation!!)) {
                    accuracyCheckInProgress = false
                    return true
                }
            }

            val hasEnoughAccuracy: Boolean
            val distanceMovedFromPreviousToNewLocation = this.distanceMoved
            val accuracyImprovementFromPreviousToNewLocation = this.accuracyImprovement

            LoggerService.debug("GPS service", "retries: $retries")
            LoggerService.debug("GPS service", "hasAccuracy: " + currentLocation!!.hasAccuracy())
            LoggerService.debug("GPS service", "accuracy: " + currentLocation!!.accuracy)
            LoggerService.debug(
                "GPS service",
                "distanceFromPreviousToNewLocation: " + (if (distanceMovedFromPreviousToNewLocation != null) distanceMovedFromPreviousToNewLocation else "?")
            )
            LoggerService.debug(
                "GPS service",
                "accuracyImprovementFromPreviousToNewLocation: " + accuracyImprovementFromPreviousToNewLocation
            )

            accuracyCheckInProgress = false

            // Cuando se hacen distintas llamadas y actualizaciones de GPS:
            // Si la nueva location es suficientemente mas precisa (en base a algun parametro) que la anterior
            // o su margen de error es como mucho de 5000 (sin precision: se movio como mucho 5000 desde la anterior)
            // considera como valida la nueva ubicacion y se deja de proceder con las actualizaciones.
            // Tras 3 intentos se acepta siempre.
            hasEnoughAccuracy = if (retries++ < 3) {
                // Tests run in this order. With no accuracy value, the fix passes if it moved at
                // most 5000 m from the previous one; an unknown distance counts as Float.MAX_VALUE
                // and fails. Otherwise an improvement of at least 0.4 passes, else an accuracy
                // radius of at most 5000 m. retries is incremented on each evaluation, so calls
                // made at 0, 1 and 2 apply these tests.
                if (!currentLocation!!.hasAccuracy()) (distanceMovedFromPreviousToNewLocation ?: Float.MAX_VALUE) <= 5000f else if (accuracyImprovementFromPreviousToNewLocation >= 0.4) true else currentLocation!!.accuracy <= 5000
            } else {
                true
            }
            return hasEnoughAccuracy
        }

    /***
     * Resultado de dialog mostrado para obtener permisos
     * @param requestCode int that represents the requestCode
     * @param resultCode response code
     * @param data data
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, frg: GpsFragment?) {
        LoggerService.info("GPS service", "onActivityResultCheck()")
        // 156 with OK asks the OS again after 200 ms on the fragment's main looper; with a null
        // fragment nothing is posted.
        if (requestCode == 156 && resultCode == Activity.RESULT_OK) {
            getPreferences().setGpsPermissionAgree(true)
            val runnable = Runnable { frg?.let { requestLocationPermissions(it) } }
            frg?.activity?.mainLooper?.let { Handler(it).postDelayed(runnable, 200) }
        } else if (requestCode == 157 && resultCode == Activity.RESULT_OK) {
            getPreferences().setGpsPermissionAgree(true)
            onPermissionDenied(frg)
        } else if ((requestCode == 156 || requestCode == 157) && resultCode == Activity.RESULT_CANCELED) {
            // Si se cancela apagamos todo...
            EventBus.getDefault().post(EventGpsStatusDenied())
            // On cancel, both state events are posted and the play button is restored; the safe
            // casts skip screens of other types.
            EventBus.getDefault().post(EventGpsStatusChange(false))

            // Mostramos el boton de jugar otra vez
            (frg?.activity as? AbstractJugarActivity)?.jugarButtonView?.visibility =
                View.VISIBLE
            (frg?.activity as? AbstractJugarActivity)?.progressJugarLayout?.visibility =
                View.GONE

            (frg?.activity as? AbstractActivity)?.dismissCurrentDialog()
            (frg?.activity as? CargarActivity)?.onEvent(EventCancel())

            (frg as? AdministracionListFragment)?.onEvent(EventGpsStatusDenied())
        }

        (frg?.activity as? AbstractJugarActivity)?.loadInProgress?.set(false)
        // Like the loadInProgress reset above, this runs on every call, including OK results and
        // request codes other than 156 and 157.
        EventBus.getDefault().post(EventCancel())
    }

    /***
     * Este metodo hace todo lo necesario para que se prenda el GPS.
     * Es decir, pide los permisos necesarios y se fija si la API esta disponible.
     * @param frg
     */
    fun requestLocation(frg: GpsFragment): Boolean {
        // Returns true only when the permissions, the agree flag and the provider API are all
        // ready. False means a disclosure, a permission prompt or an API error dialog may now be
        // showing, and the answer arrives later through the result callbacks.
        return ensurePermissions(frg.abstractActivity, frg)
    }


    private fun onPermissionDenied(frg: GpsFragment?) {
        // Falls back to the service context when the fragment is null or detached. If that is not
        // an AbstractActivity either, the UI resets and the warning dialog are skipped, but the
        // events are still posted and settings still open.
        var activity = frg?.activity as? AbstractActivity
        if (activity == null) {
            activity = getContext() as? AbstractActivity
        }

        EventBus.getDefault().post(EventGpsStatusChange(false))
        EventBus.getDefault().post(EventGpsStatusDenied())

        (activity as? AbstractJugarActivity)?.jugarButtonView?.visibility = View.VISIBLE
        (activity as? AbstractJugarActivity)?.progressJugarLayout?.visibility = View.GONE

        activity?.loadInProgress?.set(false)

        EventBus.getDefault().post(EventCancel())

        // Only the administration list first shows a warning dialog, whose accept button opens
        // settings; every other caller goes straight to settings.
        if (frg is AdministracionListFragment) {
            permissionDialog?.let { customDialog ->
                customDialog.dismiss()
            }
            permissionDialog = activity?.alertDialogsFactory?.createSimpleAlert(
                CydaBexApp.S.withKey.geolocation.warningPermissions.title, null
            )
            permissionDialog?.let { customDialog ->
                val okButton = customDialog.okButton
                if (okButton != null) {
                    okButton.text = CydaBexApp.S.withKey.geolocation.warningPermissions.actions.accept
                    okButton.setOnClickListener {
                        customDialog.dismiss()
                        openLocationSettings(frg)
                    }
                }
                val cancelButton = customDialog.cancelButton
                if (cancelButton != null) {
                    cancelButton.visibility = View.VISIBLE
                    cancelButton.text = CydaBexApp.S.withKey.geolocation.warningPermissions.actions.cancel
                    cancelButton.setOnClickListener {
                        customDialog.dismiss()
                    }
                }
                customDialog.show()
            }
        } else {
            openLocationSettings(frg)
        }
    }

    /**
     * Tries the system location settings first and falls back to this app's details page when no
     * activity handles that action.
     */
    private fun openLocationSettings(frg: GpsFragment?) {
        try {
            // Intento especifico de Configuracion de Location
            startSettingsIntent(Settings.ACTION_LOCATION_SOURCE_SETTINGS, frg)
        } catch (e: ActivityNotFoundException) {
            // Fallback a la configuracion general de Ajustes de la app
            startSettingsIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, frg)
        }
    }

    private fun startSettingsIntent(action: String?, frg: GpsFragment?) {
        val intent = Intent()
        intent.setAction(action)
        // Only the app details screen needs a package URI naming this app.
        if (action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS) {
            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null))
        }
        if (frg != null) {
            frg.startActivity(intent)
        } else {
            getContext().startActivity(intent)
        }
    }

    abstract fun getContext(): Context

    abstract fun getPreferences(): PreferencesService

    /**
     * Open so subclasses can supply another UserService; isLocationAccurate and
     * GoogleMapsGpsService read the endpoint configuration through it.
     */
    open fun getUserService(): UserService {
        return userService
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /***
     * Checkea si tenemos permisos antes de continuar
     * de lo contrario, muestra el aviso de uso de la ubicacion o pide los permisos
     * @return true si estan OK, false caso contrario
     */
    private fun ensurePermissions(activity: AbstractActivity, frg: GpsFragment?): Boolean {
        LoggerService.debug("GPS service", "Pidiendo permisos para uso del GPS")
        // The agree flag is part of both checks, so a granted permission without stored agreement
        // still shows the disclosure or the prompt; both failures use operation 156.
        if (!coarseLocationPermission.isPermissionGranted(activity) || !getPreferences().isGpsPermissionAgree) {
            showDisclosureOrRequest(activity, frg, 156)
            return false
        }
        if (!fineLocationPermission.isPermissionGranted(activity) || !getPreferences().isGpsPermissionAgree) {
            showDisclosureOrRequest(activity, frg, 156)
            return false
        }
        // Both permissions are granted and agreed, so the result now depends only on the subclass
        // API check, which may show its own error dialog.
        return this.isApiAvailable(activity)
    }

    /***
     * Le pedimos al sistema operativo permisos de location
     * @param frg the calling fragment
     */
    private fun requestLocationPermissions(frg: GpsFragment?) {
        // Both permissions are requested together with code 155, coarse first;
        // onRequestPermissionsResult relies on this order when it reads grantResults[0] and [1].
        // Without a fragment, the context must be an AbstractActivity or the cast throws.
        if (frg != null) frg.requestPermissions(
            arrayOf<String>(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            155
        )
        else (getContext() as AbstractActivity).requestPermissions(
            arrayOf<String>(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            155
        )
    }

    /***
     *
     * @param requestCode the request code
     * @param grantResults the results
     * @param activity the activity needed
     * @param frg the needed fragment
     * @return true if it consume the event
     */
    public fun onRequestPermissionsResult(
        requestCode: Int, grantResults: IntArray,
        activity: AbstractActivity, frg: GpsFragment?
    ): Boolean {
        LoggerService.info("GPS service", "requestPermissionResult()")

        var returnResult = false

        // Other request codes are ignored and return false, so the caller can handle them.
        if (requestCode == 155) {
            // Respuesta a la peticion de permisos de ubicacion.
            if (grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Consumed only when both entries are granted; fewer than two results, as with an
                // interrupted prompt, count as not granted.
                returnResult = true
            } else {
                // Validamos que se denegó permanentemente el accceso
                // y mandamos a la config de settings al usuario
                var denegado: Boolean = false
                // Having no rationale to show after a denial is treated as a permanent denial.
                // RequiredLocationFragment looks only at fine location; other callers need both
                // permissions to have no rationale.
                if (frg is RequiredLocationFragment) {
                    denegado =
                        !fineLocationPermission.shouldShowPermissionRationale(activity)
                } else {
                    denegado =
                        ((!fineLocationPermission.shouldShowPermissionRationale(activity))
                                && (!coarseLocationPermission.shouldShowPermissionRationale(activity)))
                }

                // A permanent denial stores agreement and goes to settings. Otherwise only
                // RequiredLocationFragment asks again, and other callers get nothing further.
                if (denegado) {
                    getPreferences().setGpsPermissionAgree(true)
                    onPermissionDenied(frg)
                } else {
                    (frg as? RequiredLocationFragment)?.requestLocationPermission()
                }
            }
        }
        // True only in the granted case; denied outcomes return false even though they were
        // handled here.
        return returnResult
    }
}
