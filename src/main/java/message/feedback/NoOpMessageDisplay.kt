/*
 * Skips confirmation entirely: setShown reports success at once, whatever its argument. It makes
 * no snackbar and never counts as showing or requested.
 */
package message.feedback

import com.google.android.material.snackbar.Snackbar
import security.SecurityContainer

internal class NoOpMessageDisplay(private val successCallback: () -> Unit) : MessageDisplay() {
    override fun makeSnackbar(message: String): Snackbar? {
        return null
    }

    override val isAvailable: Boolean
        get() = true

    override fun setShown(isShown: Boolean) {
        successCallback()
    }

    override fun cancel() {
    }

    override fun attach(parent: SecurityContainer) {
    }

    /**
     * The fallback is this same instance, never a different display.
     */
    override val fallback: MessageDisplay?
        get() = this

    override val isShowRequested: Boolean
        get() = false

    override val isShowing: Boolean
        get() = false

    override fun dismiss() {
        //NO-OP
    }
}
