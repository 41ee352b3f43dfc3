/*
 * Confirm callback that dismisses the dialog if it is showing, then runs the action whether or not
 * it was showing.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class ConfirmInvokeListener2(private val action: () -> Unit) : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        action()
    }

    override fun showProgressOnClick() = false
}
