/*
 * OK handler that dismisses a visible dialog first, then runs the action even if it was already
 * closed.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class DismissAndRunOkListener(private val action: Runnable) : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
        action.run()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
