/*
 * Confirm callback that dismisses the dialog if it is showing, then runs the Runnable whether or
 * not it was showing.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class ConfirmRunnableListener3(private val action: Runnable) : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        action.run()
    }

    override fun showProgressOnClick() = false
}
