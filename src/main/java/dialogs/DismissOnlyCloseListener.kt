/*
 * Closes the dialog on action, only if it is showing.
 */
package dialogs

import android.app.Dialog
import dialogs2.DialogCallback

class DismissOnlyCloseListener : DialogCallback {
    override fun onAction(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
    }
}
