/*
 * Dismisses the dialog on action, but only if it is showing.
 */
package dialogs

import android.app.Dialog
import dialogs2.DialogCallback

class DismissIfShowingCancelListener : DialogCallback {
    override fun onAction(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
    }
}
