/*
 * Dialog callback that just dismisses the dialog when its action fires.
 */
package app.zalvatix

import android.app.Dialog
import dialogs2.DialogCallback

class DismissDialogCallback : DialogCallback {
    override fun onAction(dialog: Dialog) {
        dialog.dismiss()
    }
}
