/*
 * Posts an EventCancel to the default EventBus first, then dismisses the dialog only if it is
 * still showing.
 */
package dialogs

import android.app.Dialog
import de.greenrobot.event.EventBus
import com.cydabex.beans.events.EventCancel
import dialogs2.DialogCallback

class CancelEventDismissListener3 : DialogCallback {
    override fun onAction(dialog: Dialog) {
        EventBus.getDefault().post(EventCancel())
        if (dialog.isShowing) dialog.dismiss()
    }
}
