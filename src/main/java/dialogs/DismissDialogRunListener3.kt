/*
 * Dialog callback that dismisses the dialog if it is showing, then runs the required Runnable
 * whether or not the dialog was showing.
 */
package dialogs

import android.app.Dialog
import dialogs2.DialogCallback

class DismissDialogRunListener3(private val action: Runnable) : DialogCallback {
    override fun onAction(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        action.run()
    }
}
