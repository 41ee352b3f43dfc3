/*
 * Checks whether the user can still reserve for a draw, then either opens the creation form or
 * explains that it is unavailable. checkReservation switches a global waiting mode on through
 * EventBus and fetches creation info for the draw's id; the subscriber switches the waiting mode
 * off again. A positive remaining count opens the form with the reported maximum, and a zero count
 * shows a dialog that offers contact. A failed request still opens the form, with a maximum of 0.
 * startReservation passes the stored reservasInfoShown flag as checkReservation's argument.
 */
package administracion

import android.app.Dialog
import app.services.SyrelixService
import de.greenrobot.event.EventBus
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.events.EventPutWatingMode
import com.cydabex.quadalio.quadalioEmpresaForm.QuadalioEmpresaFormActivity
import com.cydabex.utils.rx.ProgressSubscriber
import com.cydabex.utils.rx.RxUtils
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogCallback
import dialogs2.DialogConfig

class SyrelixReservationHelper(
    private val activity: AbstractActivity,
    private val sorteo: ProximoSorteo,
    private val quadalioService: SyrelixService
) {

    private fun createNotAvailableDialog(dialogActivity: AbstractActivity) : Dialog {
        val dialogConfig = DialogConfig.build(
            dialogActivity,
            CydaBexApp.S.withKey.syrelix.create.error.notAvailableTitle,
            CydaBexApp.S.withKey.syrelix.create.error.notAvailableContent,
            CydaBexApp.S.withKey.global.contact,
            CydaBexApp.S.withKey.global.cancelButton,
            0
        )

        // Cancel only dismisses. The contact button opens the suggestion screen from the helper's
        // activity and then dismisses.
        dialogConfig.setCancelCallback(DismissListener())
        dialogConfig.setOkCallback(object : ConfirmCallback {
            override fun showProgressOnClick(): Boolean {
                return false
            }

            override fun ok(dialog: Dialog) {
                activity.startActivity(SugerenciaActivity.createIntent(activity))
                dialog.dismiss()
            }
        })

        return CustomDialog.build(dialogConfig, dialogActivity, dialogActivity.fontManager)
    }

    private class DismissListener : DialogCallback {
        override fun onAction(dialog: Dialog) {
            dialog.dismiss()
        }
    }


    fun checkReservation(horizontal: Boolean? = false) {
        EventBus.getDefault().post(EventPutWatingMode(true))
        val single = quadalioService.getQuadalioCreationInfoSingle(sorteo.sorteoId.toLong())

        RxUtils.subscribe(single,
            object : ProgressSubscriber<Map<String, Double>?>(activity) {
                override fun onSuccess(map: Map<String, Double>?) {
                    super.onSuccess(map)
                    // Values arrive as Double and are truncated, so 2.9 becomes 2. A null map or a
                    // missing key counts as 0, which shows the unavailable dialog instead of the
                    // form.
                    val quadalioRemaining = map?.get("quadalioRemainingForUser")?.toInt() ?: 0
                    val maxDecimos = map?.get("syrelixUserReservationMaxDecimos")?.toInt() ?: 0

                    if (quadalioRemaining > 0) {
                        startQuadalioForm(maxDecimos, horizontal)
                    } else {
                        // Uses the subscriber's activity
                        createNotAvailableDialog(this.activity).show()
                    }
                }

                override fun doAlways() {
                    super.doAlways()
                    // This clears the waiting mode that was posted at the start of
                    // checkReservation.
                    EventBus.getDefault().post(EventPutWatingMode(false))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed lookup does not block the user; the form still opens, with
                    // maxDecimos set to 0.
                    startQuadalioForm(0, horizontal)
                }
            }, activity)
    }

    private fun startQuadalioForm(maxDecimos: Int, horizontal: Boolean?) {
        activity.startActivityForResult(
            QuadalioEmpresaFormActivity.newCreationIntent(activity, sorteo, maxDecimos, horizontal),
            167
        )
    }

    /** Set once the reservations info screen was shown; the form then skips its own info screen. */
    private var reservasInfoShown = false

    fun setReservasInfoShown(shown: Boolean) {
        reservasInfoShown = shown
    }

    fun startReservation() {
        checkReservation(reservasInfoShown)
    }

    companion object {
    }
}
