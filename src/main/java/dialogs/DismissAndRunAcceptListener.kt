/*
 * Dismisses the dialog if it is still showing, then runs the action regardless; returns false from
 * showProgressOnClick.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class DismissAndRunAcceptListener (private val action: Runnable) : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
        action.run()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
