/*
 * Dialog callback that dismisses the dialog without checking whether it is showing.
 */
package dialogs

import android.app.Dialog
import dialogs2.DialogCallback

class DismissOnlyListener : DialogCallback{
    override fun onAction(dialog: Dialog) {
        dialog.dismiss()
    }
}
