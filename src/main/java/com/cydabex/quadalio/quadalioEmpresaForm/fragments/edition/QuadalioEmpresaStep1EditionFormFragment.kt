/*
 * Builds the edition form for an existing syrelix and wires it to the shared modelView. On view
 * creation it observes four modelView LiveData values and then adds the rows to formBinding.c.
 * Every observer, and one direct call at the end, runs onFormChanged, which sets formBinding.b
 * active or inert according to modelView.isDirty. Saving goes through modelView.updateSyrelix, and
 * deleting through a confirmation dialog and modelView.deleteSyrelix; both end by finishing the
 * host activity. Moves to other steps are posted as EventBus events rather than called directly.
 */
package com.cydabex.quadalio.quadalioEmpresaForm.fragments.edition

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventPutWatingMode
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.quadalio.quadalioEmpresaForm.QuadalioEmpresaFormRowViewsFactory
import com.cydabex.quadalio.quadalioEmpresaForm.fragments.AbstractQuadalioEmpresaFormFragment
import com.cydabex.services.log.LoggerService
import de.greenrobot.event.EventBus
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuadalioEmpresaStep1EditionFormFragment : AbstractQuadalioEmpresaFormFragment() {

    class EventGoToStep1EditionForm

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        LoggerService.g("PenyasEmpresaStep1EditionFormFragment", "onViewCreated")

        // Each observer re-runs onFormChanged, so the state of formBinding.b follows isDirty after
        // a picture, flag, maximum or price change. They are bound to viewLifecycleOwner, so they
        // stop when the view is destroyed.
        modelView.pictureFile.observe(viewLifecycleOwner) {
            onFormChanged()
        }
        modelView.formFlagLive.observe(viewLifecycleOwner) {
            onFormChanged()
        }
        modelView.maxParticipacionesLive.observe(viewLifecycleOwner) {
            onFormChanged()
        }
        modelView.precioParticipacionLive.observe(viewLifecycleOwner) {
            onFormChanged()
        }

        // Rows are added to formBinding.c in exactly this call order.
        addInitialInfoRow()
        addInfoReservaRow()
        addBookingButtonRow()
        addDateLimitRow()
        addCodeRow()
        addEditDescriptionRow()
        addParticipacionesDividerRow()
        addLimitPersonasRow()
        addDeleteSyrelixRow()

        // Called directly so formBinding.b gets a listener and colour right away, even before any
        // observer has fired.
        onFormChanged()
    }

    private fun addBookingButtonRow() {
        val statusRow =
            QuadalioEmpresaFormRowViewsFactory.createArrowButtonRow(
                abstractActivity,
                CydaBexApp.strings.withKey.syrelix.addOrRemoveTicket,
            ) {
                goToReservaEdition()
            }
        formBinding.c.addView(statusRow)
    }

    private fun addEditDescriptionRow() {
        val row =
            QuadalioEmpresaFormRowViewsFactory.createArrowButtonRow(
                abstractActivity,
                CydaBexApp.strings.withKey.syrelix.editSyrelixDescr,
            ) { goToEditDescriptions() }
        formBinding.c.addView(row)

        // The cast expects addView to have given the row LinearLayout.LayoutParams; any other type
        // throws ClassCastException. The params are assigned back so the new bottom margin takes
        // effect, with the dimension truncated to whole pixels.
        val layoutParams = row.layoutParams as LinearLayout.LayoutParams
        layoutParams.bottomMargin = resources.getDimension(com.cydabex.R.dimen.six_dp).toInt()
        row.layoutParams = layoutParams
    }

    private fun addInfoReservaRow() {
        // The row is built with the fixed text "admin", and the coroutine below later writes the
        // real administration name into textAdminName.
        val row =
            QuadalioEmpresaFormRowViewsFactory.createReservaInfoRow(
                abstractActivity,
                modelView.totalDecimos,
                modelView.soldParticipaciones,
                modelView.participacionesDisponibles,
                "admin",
                modelView.getDrawImageUrl(),
                modelView.fianzaValidLive.value ?: false,
            )
        formBinding.c.addView(row)

        lifecycleScope.launch {
            // If the fragment has no view when the coroutine runs, it returns without loading
            // anything.
            val textAdminName = view?.findViewById<TextView>(com.cydabex.R.id.textAdminName) ?: return@launch
            val adminName =
                withContext(Dispatchers.IO) {
                    val administracion = modelView.findEnabledAdmin(abstractActivity)
                    administracion?.getNombreToShow() ?: ""
                }
            textAdminName.text = adminName
        }
    }

    private fun addDeleteSyrelixRow() {
        val statusRow =
            QuadalioEmpresaFormRowViewsFactory.createDeleteRow(
                abstractActivity,
            ) {
                val config =
                    CustomDialogConfig.create(
                        abstractActivity,
                        CydaBexApp.strings.withKey.syrelix.removeBooking,
                        HtmlCompat.fromHtml(CydaBexApp.strings.withKey.syrelix.removeBookingContent, HtmlCompat.FROM_HTML_MODE_LEGACY),
                        CydaBexApp.strings.withKey.syrelix.removeBooking,
                        CydaBexApp.strings.withKey.global.cancelButton,
                    )

                // The HTML passed to create is replaced with the text from
                // buildRemoveBookingContent, which depends on the fianza state, whenever the
                // config exposes contentText.
                config.contentText?.let {
                    it.text = buildRemoveBookingContent()
                }
                config.showProgress = false
                config.cancelListener =
                    object : ICustomDialogCancelListener {
                        override fun onCancel(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    }
                config.okListener =
                    object : ICustomDialogOkListener {
                        override fun showProgressOnClick(): Boolean {
                            return true
                        }

                        override fun ok(dialog: Dialog) {
                            // On success the dialog is dismissed before the activity finishes. On
                            // error the text shown is errorMsg if present, else errorKey, else the
                            // generic unexpected-error string.
                            modelView.deleteSyrelix(
                                abstractActivity,
                                successCallback = {
                                    dialog.dismiss()
                                    finishWithDeleted()
                                },
                                errorCallback = { errorMsg, errorKey ->
                                    if (errorMsg != null) {
                                        abstractActivity.createMessageDialog(errorMsg).show()
                                    } else if (errorKey != null) {
                                        abstractActivity.createMessageDialog(errorKey).show()
                                    } else {
                                        abstractActivity.createMessageDialog(CydaBexApp.strings.withKey.global.errorUnexpected).show()
                                    }
                                },
                            )
                        }
                    }
                CustomDialog.buildDialog(config, abstractActivity, abstractActivity.fontsUtils).show()
            }
        formBinding.c.addView(statusRow)
    }

    private fun finishWithDeleted() {
        val intentResult = Intent()
        // The deleted syrelix id is returned, so the caller can tell which one was removed.
        intentResult.putExtra("SYRELIX_DELETED", modelView.getSyrelixId())
        // The result is set before finish so the calling activity receives RESULT_OK and the
        // extra.
        abstractActivity.setResult(Activity.RESULT_OK, intentResult)
        abstractActivity.finish()
    }

    /**
     * Picks one of three texts. If fianzaValidLive is not true, it uses the plain
     * removeBookingContent. If it is true and the remainder is positive, it uses the
     * partial-fianza text. Otherwise it uses the all-fianza text, which has only a quantity.
     */
    private fun buildRemoveBookingContent(): Spanned {
        var bookingText = CydaBexApp.strings.withKey.syrelix.removeBookingContent
        if (modelView.fianzaValidLive.value == true) {
            val remainderParticipaciones: Int = modelView.getRemainderParticipaciones()
            if (remainderParticipaciones > 0) {
                val quantityFormatted = modelView.getFormattedPrice()
                // Example: with remainder 3 and price 5, formatCurrency gets 15. If the price
                // LiveData is null, the factor is 1, so it gets 3.
                val fianzaRemainder =
                    endPointConfigService.formatCurrency(
                        remainderParticipaciones * (modelView.precioParticipacionLive.value ?: 1),
                    )
                bookingText =
                    CydaBexApp.strings.withPlaceholders(
                        CydaBexApp.strings.withKey.syrelix.removeBookingContentNotAllFianza,
                        mapOf("quantity" to quantityFormatted, "amountWithCurrency" to fianzaRemainder),
                    )
            } else {
                bookingText =
                    CydaBexApp.strings.withPlaceholders(
                        CydaBexApp.strings.withKey.syrelix.removeBookingContentAllFianza,
                        Collections.singletonMap(
                            "quantity",
                            modelView.getFormattedPrice(),
                        ),
                    )
            }
        }
        // This parses in compact mode, while the initial dialog content above was parsed in legacy
        // mode.
        return HtmlCompat.fromHtml(bookingText, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    private fun goToReservaEdition() {
        EventBus.getDefault().post(QuadalioEmpresaStepConfReservaEditionFormFragment.EventGoToReservaEditionScreen())
    }

    private fun goToEditDescriptions() {
        // The descriptions editor in modelView is cleared before the event is posted, so the next
        // step starts from a cleared editor.
        this.modelView.clearDescriptionsEditor()
        EventBus.getDefault().post(QuadalioEmpresaStepDescriptionsEditFormFragment.EventGoToEditDescriptionsStep())
    }

    override fun onFormChanged() {
        val button = formBinding.b
        // A dirty form colours the view green and gives it a save listener. Otherwise it is black
        // with a no-op listener.
        if (modelView.isDirty) {
            button.setBackgroundColor(ContextCompat.getColor(abstractActivity, com.cydabex.R.color.green_jugar_fondo))
            button.setOnClickListener {
                // When checkBalanceAndWarn returns true, the click ends without saving.
                if (checkBalanceAndWarn()) {
                    return@setOnClickListener
                } else {
                    updateSyrelix()
                }
            }
        } else {
            button.setBackgroundColor(ContextCompat.getColor(abstractActivity, com.cydabex.R.color.black))
            // An empty listener replaces any earlier save listener, so a form that becomes clean
            // again no longer saves on click.
            button.setOnClickListener {}
        }
    }

    fun updateSyrelix() {
        // Waiting mode is switched on here, and both callbacks below switch it off before they
        // show any dialog.
        EventBus.getDefault().post(EventPutWatingMode(true))
        // requireActivity throws if the fragment is detached, and the cast throws if the activity
        // is not an AbstractActivity.
        modelView.updateSyrelix(requireActivity() as AbstractActivity, {
            EventBus.getDefault().post(EventPutWatingMode(false))
            val okListener =
                object : ICustomDialogOkListener {
                    override fun showProgressOnClick(): Boolean {
                        return false
                    }

                    // Confirming the success dialog dismisses it and finishes the activity,
                    // without setting a result.
                    override fun ok(dialog: Dialog) {
                        dialog.dismiss()
                        abstractActivity.finish()
                    }
                }
            val alertDialog =
                abstractActivity.createCustomDialog(
                    CydaBexApp.strings.withKey.syrelix.updatedSyrelixSuccessfully,
                    okListener,
                    true,
                )
            val closeBtn =
                alertDialog.closeButton
            // The close button does the same as the ok button, so either way out of the success
            // dialog finishes the activity.
            closeBtn?.setOnClickListener {
                alertDialog.dismiss()
                abstractActivity.finish()
            }
            alertDialog.show()
        }, {
            EventBus.getDefault().post(EventPutWatingMode(false))
            // The error callback's value is shown as it is in a message dialog, and the form stays
            // open.
            abstractActivity.createMessageDialog(it).show()
        })
    }
}
