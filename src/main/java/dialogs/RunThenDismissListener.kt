/*
 * Runs the action first, then dismisses without an isShowing check.
 */
package dialogs

import android.app.Dialog
import dialogs2.DialogCallback

class RunThenDismissListener (private val action: Runnable) : DialogCallback {
    override fun onAction(dialog: Dialog) {
        action.run()
        dialog.dismiss()
    }
}
