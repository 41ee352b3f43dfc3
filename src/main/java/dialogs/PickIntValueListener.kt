package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback
import holders.IntHolder

class PickIntValueListener (
    private val callback: (Int) -> Void?,
    private val holder: IntHolder
) : ConfirmCallback {
    /**
     * Reads the holder at tap time, so the latest picked value is passed.
     */
    override fun ok(dialog: Dialog) {
        callback.invoke(holder.value)
        dialog.dismiss()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
