/*
 * Dismisses a showing dialog and then always runs the action; returns false from
 * showProgressOnClick.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class DismissAndRunButtonListener(private val action: Runnable) : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
        action.run()
    }
    override fun showProgressOnClick(): Boolean {
        return false
    }
}
