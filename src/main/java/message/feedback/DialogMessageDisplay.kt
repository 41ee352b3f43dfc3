/*
 * Confirms with a PinCodeDialog and ends the fallback chain, since fallback is null. The dialog's
 * success and cancel lambdas report through the callbacks, then dismiss 200 ms later on the main
 * looper. attach needs no container, and the display is always available.
 */
package message.feedback

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.cydabex.R
import security.pin.PinCodeDialog
import security.SecurityContainer

internal class DialogMessageDisplay(context: FragmentActivity, private val successCallback: () -> Unit, private val cancelCallback: () -> Unit) : MessageDisplay() {
    override val fallback: MessageDisplay?
        get() = null

    private var shown = false
    private val dialog = PinCodeDialog(context, {
        successCallback.invoke()
        Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, 200)
    }, {
        cancelCallback.invoke()
        Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, 200)
    })

    override fun makeSnackbar(message: String): Snackbar? {
        // The snackbar anchors to button0 inside the dialog and is only made while the dialog
        // shows.
        if (dialog.isShowing) {
            return Snackbar.make(dialog.findViewById<View>(R.id.button0), message, BaseTransientBottomBar.LENGTH_LONG)
        }else{
            return null
        }
    }

    override fun setShown(shown: Boolean) {
        this.shown = shown
        if (shown) {
            dialog.show()
        } else {
            // Hiding reports success without showing the PIN dialog.
            successCallback()
        }
    }

    override fun cancel() {
        cancelCallback()
    }

    override fun attach(parent: SecurityContainer) {

    }

    override val isAvailable: Boolean
        get() = true

    override val isShowRequested: Boolean
        get() = shown

    override val isShowing: Boolean
        get() = dialog.isShowing

    override fun dismiss() {
        // Unlike the biometric display, this dismisses without checking isShowing.
        dialog.dismiss()
    }
}
