/*
 * Dismisses the dialog, skipping dismissal if it is already hidden.
 */
package dialogs

import android.app.Dialog
import dialogs2.DialogCallback

class DismissIfShowingBackListener : DialogCallback {
    override fun onAction(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()

    }
}
