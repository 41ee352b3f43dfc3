/*
 * Confirm callback that dismisses only a showing dialog and takes no other action.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class DismissIfShowingOkListener : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
