/*
 * Passes the int in holder, read at click time rather than at construction, to the callback, then
 * dismisses the dialog.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback
import kotlin.jvm.internal.Ref.IntRef

class PickIntValueListener (
    private val callback: (Int) -> Void?,
    private val holder: IntRef
) : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        callback.invoke(holder.element)
        dialog.dismiss()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
