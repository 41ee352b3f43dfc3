/*
 * Dialog callback that posts a new EventCancel on the default EventBus before dismissing the
 * dialog, skipping the dismiss when it is not showing.
 */
package dialogs

import android.app.Dialog
import de.greenrobot.event.EventBus
import com.cydabex.beans.events.EventCancel
import dialogs2.DialogCallback

class CancelEventDismissListener2 : DialogCallback {
    override fun onAction(dialog: Dialog) {
        // Broadcast a cancel event
        EventBus.getDefault().post(EventCancel())
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
