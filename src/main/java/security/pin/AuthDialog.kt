package security.pin

import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.security.fingerprint.FingerprintPromptNotifier
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.utils.security.dialogs.SecurityDialog
import logging.Logger

/**
 * Full-screen fingerprint check: shows the system biometric prompt over the security background.
 * Success, lockout and the choice of the PIN go to the notifier; a user cancel runs the cancel
 * callback given to create.
 */
class AuthDialog private constructor(
    context: FragmentActivity,
    private val cancelCallback: () -> Unit
) : SecurityDialog(context, R.layout.dialog_security_fingerprint) {

    /** Set by the display when it is attached to its container; null until then. */
    var notifier: FingerprintPromptNotifier? = null

    private val texts = CydaBexApp.strings.withKey.security

    private val prompt = BiometricPrompt(context, ContextCompat.getMainExecutor(context),
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                Logger.error(TAG, "Authentication error: $errorCode, $errString")
                when (errorCode) {
                    // Cancelled by the app itself (cancelAuthentication): nothing to report.
                    BiometricPrompt.ERROR_CANCELED -> {}
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON -> notifier?.switchToFallback()
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> notifier?.scheduleUnlockWarning()
                    BiometricPrompt.ERROR_USER_CANCELED -> cancelCallback()
                    else -> showErrorDialog(texts.error.fingerprintReading + ":\n$errString")
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                notifier?.handleSuccess()
            }
        })

    fun startAuthentication() {
        prompt.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(texts.useFingerprint)
                .setSubtitle(texts.message)
                .setNegativeButtonText(texts.unlockWithCode)
                .build()
        )
    }

    fun cancelAuthentication() = prompt.cancelAuthentication()

    /** A reading error: the user may go on with the PIN or give up. */
    private fun showErrorDialog(error: String) {
        AlertDialog.Builder(activity)
            .setMessage(error)
            .setPositiveButton(texts.unlockWithCode) { _, _ -> notifier?.switchToFallback() }
            .setNegativeButton(CydaBexApp.strings.withKey.games.play.manualScreen.warningIncompleteManual.acceptAction) { _, _ ->
                cancelCallback()
            }
            .setCancelable(false)
            .show()
    }

    companion object {
        private const val TAG = "AuthDialog"

        fun create(context: FragmentActivity, cancel: () -> Unit): AuthDialog = AuthDialog(context, cancel)
    }
}
