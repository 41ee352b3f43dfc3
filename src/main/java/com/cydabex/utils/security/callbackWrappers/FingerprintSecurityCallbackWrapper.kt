/*
 * Turns the outcomes of a fingerprint prompt into actions on an optional security container.
 * Success runs the supplied callback and then dismisses the fingerprint point. A user cancel moves
 * the container to its next security point. A lockout dismisses the point, switches to the next
 * one, and later shows a notice. Both notices are snackbars built by the container and posted one
 * second later on the main looper; their action opens the system security settings and finishes
 * the activity. With a null container, only the success callback has any effect.
 */
package com.cydabex.utils.security.callbackWrappers

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.cydabex.CydaBexApp
import com.cydabex.utils.security.SecurityContainer
import com.cydabex.utils.security.securityPoints.SecurityPointFingerPrint

class FingerprintSecurityCallbackWrapper(private val context:Activity,private val success:()->Unit,private val securityContainer: SecurityContainer?) {

    /**
     * Null when the container is null; a current point of any other type makes this cast throw a
     * ClassCastException during construction.
     */
    private val fingerprintPoint = securityContainer?.getSecurityPoint() as SecurityPointFingerPrint?

    fun onNoFingerprintSetup(){
        // The snackbar appears one second later on the main thread. The wrapper is passed in so
        // that the snackbar action can reach the private settings opener.
        Handler(Looper.getMainLooper()).postDelayed({showNoFingerprintSnackbar(this)},1000)
    }

    private fun showNoFingerprintSnackbar(fingerprintSecurityCallbackWrapper: FingerprintSecurityCallbackWrapper) {
        // Nothing is shown without a container. The null-safe calls after it also skip the action
        // and show() if createSnackbar returns null.
        securityContainer?.let {
            val snack = securityContainer.createSnackbar(CydaBexApp.S.withKey.security.noFingerprintSetup)
            val snackWithAction = snack?.setAction(CydaBexApp.S.withKey.security.setupFingerprint) {fingerprintSecurityCallbackWrapper.openSecuritySettingsForSetup(it)}
            snackWithAction?.setDuration(Snackbar.LENGTH_LONG)?.show()
        }
    }


    fun onFingerprintLockout(){
        // The point is dismissed before the container switches, so the next point takes over only
        // after the fingerprint point is gone.
        fingerprintPoint?.dismiss()
        securityContainer?.switchToNextSecurityPoint()

        Handler(Looper.getMainLooper()).postDelayed({showFingerprintDisabledSnackbar(this)},1000)
    }

    fun onUserCancel(){
        securityContainer?.switchToNextSecurityPoint()
    }

    fun onSuccess(){
        // The caller's callback runs before the dismissal, and it runs even when no fingerprint
        // point exists.
        success()
        fingerprintPoint?.dismiss()
    }

    private fun showFingerprintDisabledSnackbar(fingerprintSecurityCallbackWrapper: FingerprintSecurityCallbackWrapper) {
        securityContainer?.let {
            val snack = securityContainer.createSnackbar(CydaBexApp.S.withKey.security.unlockWithFingerprintDisabled)
            val snackWithAction = snack?.setAction(CydaBexApp.S.withKey.security.unlockNow) {fingerprintSecurityCallbackWrapper.openSecuritySettings(it)}
            snackWithAction?.setDuration(Snackbar.LENGTH_LONG)?.show()
        }
    }

    private fun openSecuritySettings(view: View) {
        // Finishing removes this activity from the back stack, so leaving the settings screen does
        // not return to it.
        this.context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        this.context.finish()
    }

    private fun openSecuritySettingsForSetup(view: View) {
        this.context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        this.context.finish()
    }
}
