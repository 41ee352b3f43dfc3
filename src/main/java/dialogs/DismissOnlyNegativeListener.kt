/*
 * Dismisses the dialog on action, guarded by isShowing.
 */
package dialogs

import android.app.Dialog
import dialogs2.DialogCallback

class DismissOnlyNegativeListener : DialogCallback {
    override fun onAction(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
    }
}
