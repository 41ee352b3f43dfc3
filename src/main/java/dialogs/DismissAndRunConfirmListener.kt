/*
 * Confirm callback that closes the dialog only if it is showing, then runs the action in every
 * case.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class DismissAndRunConfirmListener(private val action: Runnable) : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
        action.run()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
