package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback
import holders.BooleanHolder

class MarkConfirmedAndDismissListener (
    private val flag: BooleanHolder
) : ConfirmCallback {
    /**
     * Records the confirmation in the shared holder before the dialog closes.
     */
    override fun ok(dialog: Dialog) {
        flag.value = true
        dialog.dismiss()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
