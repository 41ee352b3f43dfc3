/*
 * Offers biometric authentication in a FingerPrintDialog, with a code entry step as its next
 * point. attach must come first: it gives the dialog a callback wrapper bound to the container and
 * the success callback, and attaches the code point too. Activating shows the dialog and starts
 * authentication 100 ms later. The dialog's own callback passes on to cancelCallback and closes
 * the dialog 200 ms later.
 */
package com.cydabex.utils.security.securityPoints

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.cydabex.R
import com.cydabex.utils.security.SecurityContainer
import com.cydabex.utils.security.callbackWrappers.FingerprintSecurityCallbackWrapper
import com.cydabex.utils.security.dialogs.FingerPrintDialog

class SecurityPointFingerPrint(private val activity: FragmentActivity, private val successCallback: () -> Unit, private val cancelCallback: () -> Unit) :
    ISecurityPoint() {

        // Code based point offered as the next step after the fingerprint
        private var codePoint: ISecurityPoint? = SecurityPointCode(activity, successCallback, cancelCallback)

    private var active = false
    private val handler = Handler(Looper.getMainLooper())
    private val dialog: FingerPrintDialog = FingerPrintDialog.newInstance(activity) {
        cancelCallback()
        handler.postDelayed({dismiss()}, 200)
    }

    override fun attach(parent: SecurityContainer) {
        dialog.callbackWrapper = FingerprintSecurityCallbackWrapper(activity, successCallback, parent)
        codePoint?.attach(parent)
    }

    override fun makeSnackbar(message: String): Snackbar? {
        return if(dialog.isShowing) {
            Snackbar.make(dialog.findViewById<View>(R.id.containerDialog)!!, message, Snackbar.LENGTH_LONG)
        } else {
            null
        }
    }

    override fun isAvailable(): Boolean {
        // Needs strong or weak biometrics. When none are enrolled it notifies the wrapper before
        // answering false; the wrapper exists only after attach.
        return when(BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG
                or BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> true
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                dialog.callbackWrapper?.onNoFingerprintSetup()
                false
            }
            else -> false
        }
    }

    override fun isActive(): Boolean {
        return active
    }

    override fun isShowing() = dialog.isShowing

    /**
     * The same code point instance is returned each time, and it shares this point's callbacks.
     */
    override fun getNextPoint(): ISecurityPoint? = codePoint

    override fun setActive(isSecurityActive: Boolean) {
        active = isSecurityActive

        if(isSecurityActive) {
            dialog.show()
            // Start the authentication shortly after the dialog is shown
            handler.postDelayed({dialog.authenticate()}, 100)
        } else {
            // Deactivating skips the dialog and reports success directly.
            successCallback()
        }
    }

    override fun dismiss() {
        // Authentication is cancelled before the dialog closes, and nothing happens if the dialog
        // is not showing.
        if(dialog.isShowing) {
            dialog.cancelAuthentication()
            dialog.dismiss()
        }
    }

    override fun cancel() {
        cancelCallback()
    }

    companion object {
        /**
         * Unlike isAvailable, this counts a device with no enrolled biometrics as available and
         * uses the default authenticator set of the no-argument canAuthenticate.
         */
        fun isFingerprintAvailable(context: Context): Boolean {
            return when (BiometricManager.from(context).canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS,
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED-> true
                else -> false
            }
        }
    }
}
