/*
 * Dialog callback that runs the Runnable and then dismisses the dialog, but only while the dialog
 * is showing.
 */
package dialogs

import android.app.Dialog
import dialogs2.DialogCallback

class DismissAfterRunListener(private val action: Runnable) : DialogCallback {
    override fun onAction(dialog: Dialog) {
        if (dialog.isShowing) {
            action.run()
            dialog.dismiss()
        }
    }
}
