/*
 * Offers biometric confirmation through an AuthDialog, with a PIN-based DialogMessageDisplay as
 * fallback that shares the same callbacks. attach must run first: it gives the dialog a
 * FingerprintPromptNotifier and attaches the fallback to the same container. setShown(true) shows
 * the dialog and starts authentication 100 ms later on the main looper. Cancelling runs
 * cancelCallback and dismisses 200 ms later.
 */
package message.feedback

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import app.security.fingerprint.FingerprintPromptNotifier
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.cydabex.R
import security.pin.AuthDialog
import security.SecurityContainer

internal class AdaptiveMessageDisplay(private val context: FragmentActivity, private val successCallback: () -> Unit, private val cancelCallback: () -> Unit) : MessageDisplay() {
    override val fallback: MessageDisplay? = DialogMessageDisplay(context, successCallback, cancelCallback)

    private var shown = false
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The lambda given to AuthDialog.create reports cancellation first, then dismisses 200 ms
     * later on the main looper.
     */
    private val dialog = AuthDialog.create(context, {
        cancelCallback()
        handler.postDelayed({
            dismiss()
        }, 200)
    })

    override fun attach(parent: SecurityContainer) {
        dialog.notifier = FingerprintPromptNotifier(context, successCallback, parent)
        fallback?.attach(parent)
    }

    override fun makeSnackbar(message: String): Snackbar? {
        // A snackbar is only anchored inside the dialog while it shows; otherwise callers get
        // null.
        return if (dialog.isShowing) {
            Snackbar.make(dialog.findViewById<View>(R.id.containerDialog), message, BaseTransientBottomBar.LENGTH_LONG)
        } else {
            null
        }
    }

    override val isAvailable: Boolean
        get(){
            // Only weak-class biometrics count here. With none enrolled, a setup warning is
            // scheduled through the notifier, which stays null until attach runs, and the result
            // is still false.
            val resultCode = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)

            if(resultCode == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED){
                dialog.notifier?.scheduleSetupWarning()
            }

            return resultCode == BiometricManager.BIOMETRIC_SUCCESS
        }

    override fun setShown(shown: Boolean) {
        this.shown = shown
        if (shown) {
            dialog.show()
            handler.postDelayed({
                // Start authenticating shortly after the dialog is shown
                dialog.startAuthentication()
            }, 100)
        } else {
            // Hiding without authenticating reports success directly.
            successCallback()
        }
    }

    override fun cancel() {
       cancelCallback()
    }

    override val isShowRequested: Boolean
        get() = shown

    override val isShowing:Boolean
        get() = dialog.isShowing

    override fun dismiss() {
        // Authentication is cancelled before the dialog closes; if the dialog is not showing,
        // nothing happens.
        if(dialog.isShowing) {
            dialog.cancelAuthentication()
            dialog.dismiss()
        }
    }

    companion object {
        fun canAuthenticate(context: Context): Boolean {
            // Unlike isAvailable, this uses the no-argument check and also accepts the
            // no-enrollment result.
            val resultCode = BiometricManager.from(context).canAuthenticate()

            return resultCode == BiometricManager.BIOMETRIC_SUCCESS || resultCode == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
        }
    }
}
