/*
 * Dialog callback that sets the caller's shared AtomicBoolean to false before posting a new
 * EventCancel on the default EventBus, then dismisses a showing dialog.
 */
package dialogs

import android.app.Dialog
import de.greenrobot.event.EventBus
import com.cydabex.beans.events.EventCancel
import dialogs2.DialogCallback
import java.util.concurrent.atomic.AtomicBoolean

class CancelFlagDismissListener2(private val flag: AtomicBoolean) : DialogCallback {
    override fun onAction(dialog: Dialog) {
        flag.set(false)
        // Broadcast a cancel event
        EventBus.getDefault().post(EventCancel())
        if (dialog.isShowing) dialog.dismiss()
    }
}
