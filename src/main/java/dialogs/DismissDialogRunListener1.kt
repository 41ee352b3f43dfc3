/*
 * Dialog callback that dismisses the dialog if it is showing, then runs the optional Runnable and
 * skips the call when it is null.
 */
package dialogs

import android.app.Dialog
import dialogs2.DialogCallback

class DismissDialogRunListener1(private val action: Runnable?) : DialogCallback {
    override fun onAction(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
        action?.run()
    }
}
