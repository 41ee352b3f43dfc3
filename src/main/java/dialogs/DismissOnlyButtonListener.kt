/*
 * Dismisses the dialog without checking isShowing first; returns false from showProgressOnClick.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class DismissOnlyButtonListener : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        dialog.dismiss()
    }
    override fun showProgressOnClick(): Boolean {
        return false
    }
}
