/*
 * Confirm callback that only dismisses the dialog, and only while it is showing.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class DismissIfShowingButtonListener : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
