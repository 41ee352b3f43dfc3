/*
 * Completes the remove-favorite flow once the selection succeeds. It passes null where the make
 * flow passes an id, runs the caller's end action, posts an EventAdminFavoritaChange with FALSE,
 * and dismisses the detail dialog.
 */
package favoritedialog

import android.app.Dialog
import de.greenrobot.event.EventBus
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventAdminFavoritaChange
import com.cydabex.utils.rx.ProgressSubscriber

class RemoveFavSubscriber(
    dialog: Dialog,
    private val detailDialog: AdministracionDetailDialog,
    private val removeFavEndAction: () -> Unit,
    activity: AbstractActivity
) : ProgressSubscriber<String>(activity, dialog) {
    override fun onSuccess(value: String) {
        super.onSuccess(value)
        detailDialog.userService.selectAdministracionSingle(null)
        removeFavEndAction()
        EventBus.getDefault().post(EventAdminFavoritaChange(null, true, java.lang.Boolean.FALSE))
        detailDialog.dismiss()
    }
}
