/*
 * Completes the make-favorite flow once the selection succeeds. It passes the id to the detail
 * dialog's userService, runs the caller's end action, and posts an EventAdminFavoritaChange with
 * the id and TRUE on the default EventBus. Finally, it dismisses the detail dialog.
 */
package favoritedialog

import android.app.Dialog
import de.greenrobot.event.EventBus
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Administracion
import com.cydabex.beans.events.EventAdminFavoritaChange
import com.cydabex.utils.rx.ProgressSubscriber

class MakeFavSubscriber(
    dialog: Dialog,
    private val detailDialog: AdministracionDetailDialog,
    private val administracion: Administracion,
    private val makeFavEndAction: () -> Unit,
    activity: AbstractActivity
) : ProgressSubscriber<String>(activity, dialog) {
    override fun onSuccess(value: String) {
        super.onSuccess(value)
        detailDialog.userService.selectAdministracionSingle(administracion.id)
        makeFavEndAction()
        EventBus.getDefault().post(EventAdminFavoritaChange(administracion.id, true, java.lang.Boolean.TRUE))
        detailDialog.dismiss()
    }
}
