/*
 * Confirm callback that dismisses the dialog and then runs the action, but only when the dialog is
 * showing; otherwise it does nothing.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class ConfirmDismissInvokeListener(private val action: () -> Unit) : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
            action()
        }
    }

    override fun showProgressOnClick() = false
}
