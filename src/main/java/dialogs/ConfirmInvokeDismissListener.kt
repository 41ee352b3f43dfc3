/*
 * Confirm callback that runs the action and then dismisses the dialog without checking isShowing;
 * if the action throws, the dialog stays open.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class ConfirmInvokeDismissListener(private val action: () -> Unit): ConfirmCallback {
    override fun ok(dialog: Dialog) {
        action()
        dialog.dismiss()
    }

    override fun showProgressOnClick() = false
}
