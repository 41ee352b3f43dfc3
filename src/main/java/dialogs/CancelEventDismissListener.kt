/*
 * Dialog callback that posts a new EventCancel on the default EventBus, then dismisses the dialog
 * only if it is still showing.
 */
package dialogs

import android.app.Dialog
import de.greenrobot.event.EventBus
import com.cydabex.beans.events.EventCancel
import dialogs2.DialogCallback

class CancelEventDismissListener : DialogCallback {
    override fun onAction(dialog: Dialog) {
        // Broadcast a cancel event
        EventBus.getDefault().post(EventCancel())
        if (dialog.isShowing) dialog.dismiss()
    }
}
