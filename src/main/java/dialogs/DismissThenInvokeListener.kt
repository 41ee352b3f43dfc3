/*
 * Dismisses a showing dialog first, then invokes the lambda, so the action runs after the dialog
 * is gone.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class DismissThenInvokeListener(
    private val action: () -> Unit
) : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        action.invoke()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
