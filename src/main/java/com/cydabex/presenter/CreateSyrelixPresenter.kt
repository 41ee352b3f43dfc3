/*
 * Starts syrelix creation for one ProximoSorteo. It puts the UI into waiting mode over EventBus
 * and asks QuadalioService for the user's creation limits. Then it either opens
 * QuadalioEmpresaFormActivity for a result or shows a dialog whose ok action leads to
 * SugerenciaActivity. startSyrelixCreation is the entry point and only delegates to
 * checkRemainingQuadalio. The waiting mode posted before the request is switched off again in the
 * observer's doAlways.
 */
package com.cydabex.presenter

import android.app.Dialog
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.events.EventPutWatingMode
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.quadalio.quadalioEmpresaForm.QuadalioEmpresaFormActivity
import com.cydabex.services.QuadalioService
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.rx.CydaBexObserver
import de.greenrobot.event.EventBus

class CreateSyrelixPresenter(
    private val activity: AbstractActivity,
    private val sorteo: ProximoSorteo,
    private val quadalioService: QuadalioService
) {


    fun startSyrelixCreation() {
        checkRemainingQuadalio()
    }


    /**
     * Shows waiting mode and asks for creation info for this draw. It opens the form only while
     * the user has quadalio left, otherwise it shows the no-quadalio dialog.
     */
    fun checkRemainingQuadalio(bypassInfo: Boolean? = false) {

        // Waiting mode goes on before the request starts, and the observer's doAlways turns it
        // off.
        EventBus.getDefault().post(EventPutWatingMode(true))

        val sorteoId = sorteo.sorteoId
        // The service's Single is run through RxUtils, tied to the activity, and its outcome is
        // delivered to the anonymous observer below.
        RxUtils.subscribeOnExecutorForActivity(
            quadalioService.getQuadalioCreationInfoSingle(sorteoId.toLong()),

            object : CydaBexObserver<Map<String, Double>>(
                activity
            ) {

                override fun onSuccess(t: Map<String, Double>?) {
                    super.onSuccess(t)

                    // The map holds Double values, and toInt truncates them toward zero, e.g. 2.9
                    // becomes 2 and 0.5 becomes 0, which counts as none left.
                    val quadalioRemainingForUser = t?.get("quadalioRemainingForUser")?.toInt()
                    // The reservable maximum goes to the form as is, and 0 is used when the key is
                    // missing.
                    val syrelixUserReservationMaxDecimos = t?.get("syrelixUserReservationMaxDecimos")?.toInt()

                    // A missing or zero count is treated as no quadalio left.
                    if (quadalioRemainingForUser != null && quadalioRemainingForUser > 0) {
                        startSyrelixForm(syrelixUserReservationMaxDecimos ?: 0, bypassInfo)
                    }else{
                        //No more quadalio for user
                        createNoQuadalioDialog(activity).show()
                    }



                }

                override fun doAlways() {
                    super.doAlways()
                    // Leaves the waiting mode that was posted at the start of
                    // checkRemainingQuadalio.
                    EventBus.getDefault().post(EventPutWatingMode(false))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // If the request fails, the form still opens with 0 as the reservable maximum,
                    // so an error does not block creation.
                    startSyrelixForm(0, bypassInfo)
                }
            },
            activity
        )


    }

    private fun startSyrelixForm(maxDecimosReservables: Int, bypassInfo: Boolean? = false) {
        // The request code lets the result come back to this activity's onActivityResult.
        activity.startActivityForResult(
            QuadalioEmpresaFormActivity.newCreationIntent(activity, sorteo, maxDecimosReservables, bypassInfo),
            167
        )
    }

    /**
     * Builds the no-quadalio dialog. Its cancel listener only dismisses it. Its ok listener opens
     * SugerenciaActivity, then dismisses, with no progress shown on click.
     */
    private fun createNoQuadalioDialog(abstractActivity: AbstractActivity): Dialog {

        val title = CydaBexApp.S.withKey.syrelix.create.error.notAvailableTitle
        val content = CydaBexApp.S.withKey.syrelix.create.error.notAvailableContent
        val negativeButton = CydaBexApp.S.withKey.global.contact
        val positiveButton = CydaBexApp.S.withKey.global.cancelButton


        val dialogConfig = CustomDialogConfig.create(
            abstractActivity,
            title,
            content,
            negativeButton,
            positiveButton,
            0
        )

        dialogConfig.cancelListener = object : ICustomDialogCancelListener {
            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
            }
        }
        dialogConfig.okListener = object : ICustomDialogOkListener {
            override fun ok(dialog: Dialog) {
                activity.startActivity(
                    SugerenciaActivity.createIntent(activity)
                )
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }
        }

        return CustomDialog.buildDialog(dialogConfig, abstractActivity, abstractActivity.fontsUtils)
    }

    companion object

}
