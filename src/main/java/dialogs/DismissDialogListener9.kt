/*
 * Dialog callback that dismisses the dialog only if it is currently showing.
 */
package dialogs

import android.app.Dialog
import dialogs2.DialogCallback

class DismissDialogListener9 : DialogCallback {
    override fun onAction(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
