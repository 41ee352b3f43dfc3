/*
 * Closes the dialog only if it is showing, then runs the action; returns false from
 * showProgressOnClick.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class DismissAndRunSubmitListener(
    private val action: Runnable
) : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
        action.run()
    }
    override fun showProgressOnClick(): Boolean {
        return false
    }
}
