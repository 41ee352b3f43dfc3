/*
 * OK handler that does nothing but dismiss the dialog while it is showing.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback

class DismissIfShowingDoneListener : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
