/*
 * Confirm callback that runs the action first, whether or not the dialog is showing, then
 * dismisses the dialog if it is showing.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class ConfirmInvokeBeforeDismissListener2(private val action: () -> Unit) : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        action()
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun showProgressOnClick() = false
}
