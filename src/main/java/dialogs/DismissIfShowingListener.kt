/*
 * Dismisses the dialog, checking isShowing first.
 */
package dialogs

import android.app.Dialog
import dialogs2.DialogCallback

class DismissIfShowingListener : DialogCallback {
    override fun onAction(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
    }
}
