/*
 * Confirm callback whose ok only dismisses the dialog, and skips that call when the dialog is not
 * showing.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class ConfirmDismissListener6 : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun showProgressOnClick() = false
}
