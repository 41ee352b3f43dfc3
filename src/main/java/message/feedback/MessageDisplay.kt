/*
 * Declares the contract shared by the confirmation displays: availability, show and dismiss
 * control, an optional snackbar, a fallback display and attachment to a SecurityContainer.
 */
package message.feedback

import com.google.android.material.snackbar.Snackbar
import security.SecurityContainer

internal abstract class MessageDisplay() {
    abstract fun makeSnackbar(message: String): Snackbar?

    abstract val isAvailable: Boolean
    abstract fun setShown(shown: Boolean)

    abstract fun cancel()
    abstract fun attach(parent: SecurityContainer)

    abstract val fallback: MessageDisplay?

    abstract val isShowRequested: Boolean

    abstract val isShowing: Boolean

    abstract fun dismiss()
}
