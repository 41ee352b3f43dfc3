/*
 * Only dismisses a showing dialog and returns false from showProgressOnClick.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class DismissIfShowingConfirmListener : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
