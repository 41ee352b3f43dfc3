/*
 * Sets the shared BooleanRef to true before dismissing, so code holding the same ref can tell OK
 * was chosen.
 */
package dialogs

import android.app.Dialog
import dialogs2.ConfirmCallback
import kotlin.jvm.internal.Ref.BooleanRef

class MarkConfirmedAndDismissListener (
    private val flag: BooleanRef
) : ConfirmCallback {
    override fun ok(dialog: Dialog) {
        flag.element = true
        dialog.dismiss()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
