/*
 * Invokes the lambda before dismissing, so the action runs while the dialog is still open.
 * Dismisses only if it is showing.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class InvokeThenDismissButtonListener(
    private val action: () -> Unit
) : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        action.invoke()
        if (dialog.isShowing) dialog.dismiss()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
