package security

import com.google.android.material.snackbar.Snackbar
import message.feedback.MessageDisplay

/**
 * One security check before a sensitive operation: it asks through its display (a biometric
 * prompt, falling back to a PIN dialog) when the user must confirm, and otherwise lets the
 * operation go straight on. The display reports the outcome through its own callbacks.
 */
class SecurityContainer internal constructor(display: MessageDisplay, private val fromUser: Boolean) {

    internal var display: MessageDisplay = display
        private set

    /** Moves to the display's fallback, for when the current one cannot be used on this device. */
    fun pump() {
        display = display.fallback ?: display
    }

    /** Runs the check: the prompt when the user must confirm, success at once otherwise. */
    fun start() {
        display.setShown(fromUser)
    }

    /** Shows the check as start does: the prompt when the user must confirm, success at once otherwise. */
    fun show() {
        display.setShown(fromUser)
    }

    /** Cancels a check that is showing: its cancel callback runs and the prompt closes. */
    fun cancel() {
        if (display.isShowing) {
            display.cancel()
            display.dismiss()
        }
    }

    /** Closes the prompt without reporting anything, e.g. when the screen goes away. */
    fun stop() {
        display.dismiss()
    }

    fun release() {
        display.dismiss()
    }

    fun dismiss() {
        display.dismiss()
    }

    fun makeSnackbar(message: String): Snackbar? = display.makeSnackbar(message)
}
