/*
 * Confirm callback whose ok action only dismisses the dialog, without progress.
 */
package app.zalvatix

import android.app.Dialog
import dialogs2.ConfirmCallback

class DismissDialogAction : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun showProgressOnClick(): Boolean = false
}
