/*
 * Confirm callback whose ok dismisses the dialog without first checking whether it is showing.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class ConfirmDismissOnlyListener : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun showProgressOnClick() = false
}
