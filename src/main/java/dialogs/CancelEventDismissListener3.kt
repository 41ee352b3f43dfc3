package dialogs

import android.app.Dialog
import bi.c_2
import com.cydabex.beans.events.EventCancel
import dialogs2.DialogCallback

/**
 * The EventCancel is handed off first; the dialog closes afterwards.
 */
class CancelEventDismissListener3 : DialogCallback {
    override fun onAction(dialog: Dialog) {
        c_2.c().i(EventCancel())
        if (dialog.isShowing) dialog.dismiss()
    }
}
