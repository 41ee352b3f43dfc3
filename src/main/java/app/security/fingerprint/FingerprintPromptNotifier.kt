package app.security.fingerprint

import android.os.Handler
import android.os.Looper
import com.google.android.material.snackbar.Snackbar
import security.SecurityContainer
import message.feedback.MessageDisplay
import com.cydabex.CydaBexApp

/**
 * FingerprintPromptNotifier displays fingerprint-related UI feedback and handles the unlock success callback.
 *
 * Responsibilities:
 * - Schedules and displays a snackbar telling that unlocking with fingerprint is disabled.
 * - Schedules and displays a snackbar telling that no fingerprint is set up on the device.
 * - Triggers the onSuccess callback and dismisses the fingerprint security point after a successful unlock.
 * - Moves the container to its PIN fallback when the user asks for it.
 */

class FingerprintPromptNotifier(
    private val activity: android.app.Activity,
    private val onSuccess: () -> Unit,
    private val securityPoint: SecurityContainer?
) {

    /** The fingerprint prompt the container shows. */
    private val fingerprintPoint: MessageDisplay? = securityPoint?.display

    private fun showDisabledFingerprintSnackbar() {
        securityPoint?.makeSnackbar(CydaBexApp.strings.withKey.security.unlockWithFingerprintDisabled)
            ?.setAction(CydaBexApp.strings.withKey.security.unlockNow) { v -> openSecuritySettings(v) }
            ?.setDuration(Snackbar.LENGTH_LONG)
            ?.show()
    }

    private fun openSecuritySettings(view: android.view.View) {
        // The action string is the value of Settings.ACTION_SECURITY_SETTINGS. Finishing means
        // that returning from settings does not land back on this screen.
        activity.startActivity(android.content.Intent("android.settings.SECURITY_SETTINGS"))
        activity.finish()
    }

    private fun showNoFingerprintSnackbar() {
        securityPoint?.makeSnackbar(CydaBexApp.strings.withKey.security.noFingerprintSetup)
            ?.setAction(CydaBexApp.strings.withKey.security.setupFingerprint) { v -> openSecuritySettingsFromSetup(v) }
            ?.setDuration(Snackbar.LENGTH_LONG)
            ?.show()
    }

    private fun openSecuritySettingsFromSetup(view: android.view.View) {
        activity.startActivity(android.content.Intent("android.settings.SECURITY_SETTINGS"))
        activity.finish()
    }

    /**
     * Dismisses the security points and, after a delay, warns that unlocking with fingerprint is disabled.
     * The snackbar offers a shortcut to the security settings.
     */
    fun scheduleUnlockWarning() {
        // Both points are dismissed at once. The snackbar follows one second later on the main
        // thread, whichever thread calls this.
        fingerprintPoint?.dismiss()
        securityPoint?.dismiss()
        Handler(Looper.getMainLooper()).postDelayed({
            showDisabledFingerprintSnackbar()
        }, 1000)
    }

    /**
     * Handles unlock success by invoking the callback and dismissing the fingerprint security point.
     */
    fun handleSuccess() {
        // The callback runs before the fingerprint point is dismissed.
        onSuccess()
        fingerprintPoint?.dismiss()
    }

    /**
     * The user chose the PIN instead: the container moves to its fallback prompt and shows it, and
     * the fingerprint point closes.
     */
    fun switchToFallback() {
        securityPoint?.pump()
        securityPoint?.show()
        fingerprintPoint?.dismiss()
    }

    /**
     * Dismisses only the container. The fingerprint point stays.
     */
    fun hideWarning() {
        securityPoint?.dismiss()
    }

    /**
     * After a delay, warns that no fingerprint is set up on the device.
     * The snackbar offers a shortcut to the security settings.
     */
    fun scheduleSetupWarning() {
        Handler(Looper.getMainLooper()).postDelayed({
            showNoFingerprintSnackbar()
        }, 1000)
    }
}
