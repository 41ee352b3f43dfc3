/*
 * Dismisses the dialog when it is showing, then always runs the given action.
 */
package dialogs

import android.app.Dialog
import dialogs2.DialogCallback

class DismissAndRunListener(private val action: Runnable) : DialogCallback {
    override fun onAction(dialog: Dialog) {
        if (dialog.isShowing) dialog.dismiss()
        action.run()
    }
}
