/*
 * Edits an existing syrelix booking by adding rows to a form container in a fixed order. One of
 * those rows, the booking info, is filled in after an IO lookup. LiveData observers on the model
 * view all call refreshForm, and refreshForm enables the continue button only while
 * isSyrelixMatching is true. Updating posts a waiting-mode event, submits through the model view,
 * and on success shows a dialog that finishes the activity. Removing asks for confirmation and
 * then calls loadSyrelix. On success a second dialog opens whose OK finishes the activity; on
 * error a message dialog is shown.
 */
package quadalio.empresa

import android.app.Dialog
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventPutWatingMode
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogCallback
import dialogs2.DialogConfig
import app.editor.SyrelixViewFactory
import penyaedition.DescriptionsEditFragment
import quadalio.empresa.form.AbstractQuadalioEmpresaFormFragment
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class SyrelixEditionFragment : AbstractQuadalioEmpresaFormFragment() {
    companion object

    /** Asks the form screen to show the edit form again. */
    class Step1EditEvent
    
    /**
     * Chooses the dialog body. Without a participation price it uses the plain text. With one it
     * names the per-ticket price, and when remainder is positive it also names remainder times the
     * selected amount. For example, remainder 5 and selected amount 3 pass formatCurrency(15.0) as
     * "n". The chosen string is parsed as compact-mode HTML.
     */
    private fun buildRemoveBookingContent(): Spanned {
        // Comparing with == true treats a null LiveData value as no participation price.
        val removeBookingContent = if (modelView.hasParticipationPrice.value == true) {
            val remainder = modelView.remainder
            if (remainder > 0) {
                CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.syrelix.removeBookingContentNotAllFianza,
                    mapOf(
                        "quantity" to modelView.getPrecioDecimoCurrency(),
                        "n" to endPointConfigService.formatCurrency((remainder*(modelView.selectedAmountSetter.value?:1)).toDouble())
                    ),
                )
            } else {
                CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.syrelix.removeBookingContentAllFianza,
                    Collections.singletonMap("quantity", modelView.getPrecioDecimoCurrency()),
                )
            }
        } else {
            CydaBexApp.strings.withKey.syrelix.removeBookingContent
        }
        return HtmlCompat.fromHtml(removeBookingContent, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
    private fun invokeAddTicketAction() {
        postAddTicketEvent()
    }
    private fun invokeEditDescriptionAction() {
        resetSyrelixEvent()
    }
    private fun invokeRemoveBookingAction() {
        showRemoveBookingDialog()
    }
    /**
     * This is the second dialog of the removal flow, opened after loadSyrelix succeeds. Its body
     * is the plain removeBookingContent, and its OK dismisses the dialog and finishes the
     * activity.
     */
    private fun showRemoveBookingDialog() {
        val d = DialogConfig.create(
            tuActivity,
            CydaBexApp.strings.withKey.syrelix.removeBooking,
            HtmlCompat.fromHtml(CydaBexApp.strings.withKey.syrelix.removeBookingContent, HtmlCompat.FROM_HTML_MODE_LEGACY),
            CydaBexApp.strings.withKey.global.acceptButton,
            CydaBexApp.strings.withKey.global.cancelButton,
            0
        )
        d.hideOkButton = false
        d.okCallback = object : ConfirmCallback {
            override fun ok(dialog: Dialog) {
                dialog.dismiss()
                tuActivity.finish()
            }

            override fun showProgressOnClick(): Boolean = true
        }
        CustomDialog.create(d, tuActivity, tuActivity.fontManager)
            .show()
    }
    private fun postAddTicketEvent() {
        // Posts the event on the default EventBus. Whatever subscribes to it decides which screen
        // follows.
        EventBus.getDefault().post(DecimosEditFragment.ConfReservaEditEvent())
    }
    private fun addOrRemoveTicketRow() {
        SyrelixViewFactory.createArrowButtonRow(
            tuActivity,
            CydaBexApp.strings.withKey.syrelix.addOrRemoveTicket,
            ::invokeAddTicketAction
        ).also {
            formBinding.container.addView(it)
        }
    }
    private fun addEditDescriptionRow() {
        SyrelixViewFactory.createArrowButtonRow(
            tuActivity,
            CydaBexApp.strings.withKey.syrelix.editSyrelixDescr,
            ::invokeEditDescriptionAction
        ).also {
            formBinding.container.addView(it)
        }.also {
            // This runs after addView, which has already assigned layout params. The cast requires
            // the container to be a LinearLayout, otherwise it throws. Only this row gets the
            // six_dp bottom margin.
            it.layoutParams = (it.layoutParams as LinearLayout.LayoutParams).apply {
                bottomMargin = resources.getDimension(R.dimen.six_dp).toInt()
            }
        }
    }
    private fun addBookingInfoRow() {
        // Lifecycle coroutines start on the main thread, and this row is added only when the IO
        // lookup returns. It is inserted at the position it had in call order, so it does not land
        // after the rows that onViewCreated adds synchronously.
        val insertIndex = formBinding.container.childCount
        lifecycleScope.launch {
            val name = withContext(Dispatchers.IO) {
                val administracion = modelView.findAdministracion(tuActivity)
                // Uses an empty name when no administracion is found.
                administracion?.nombreToShow ?: ""
            }
            val reservaInfoView = SyrelixViewFactory.createReservationInfoView(
                tuActivity,
                modelView.totalQuantity,
                modelView.soldParticipations,
                modelView.availableParticipations,
                name,
                modelView.loteriaImageUrl,
                modelView.hasParticipationPrice.value ?: false
            )
            // This runs back on the main thread once withContext returns, so it can change views.
            // The index saved before launch puts the row between the initial info row and the
            // add/remove ticket row.
            formBinding.container.addView(reservaInfoView, insertIndex)
        }
    }
    private fun addRemoveBookingRow() {
        // Asks for confirmation before removing the booking
        val onRemoveBookingClick = {
            val dialogConfig = DialogConfig.create(
                tuActivity,
                CydaBexApp.strings.withKey.syrelix.removeBooking,
                HtmlCompat.fromHtml(CydaBexApp.strings.withKey.syrelix.removeBookingContent, HtmlCompat.FROM_HTML_MODE_LEGACY),
                CydaBexApp.strings.withKey.syrelix.removeBooking,
                CydaBexApp.strings.withKey.global.cancelButton,
                0
            )
            dialogConfig.messageView?.text = buildRemoveBookingContent()
            dialogConfig.hideOkButton = false
            dialogConfig.cancelCallback = DismissDialogCallback()
            dialogConfig.okCallback = ConfirmRemoveListener(this)
            CustomDialog.create(dialogConfig, tuActivity, tuActivity.fontManager)
                .show()
        }
        SyrelixViewFactory.createDeleteSyrelixRow(
            tuActivity,
            onRemoveBookingClick
        ).also {
            formBinding.container.addView(it)
        }
    }

    /**
     * Prepares the model view for editing before the description edit event is posted, so
     * subscribers see the prepared state.
     */
    private fun resetSyrelixEvent() {
        modelView.prepareEdition()
        EventBus.getDefault().post(DescriptionsEditFragment.ConfDescriptionsEditEvent())
    }

    /**
     * Called when loadSyrelix succeeds. It closes the confirmation and opens the remove-booking
     * dialog, whose OK finishes the activity.
     */
    private class DismissAndRefreshAction(
        private val dialog: Dialog,
        private val fragment: SyrelixEditionFragment
    ) : () -> Unit {
        override fun invoke() {
            dialog.dismiss()
            fragment.invokeRemoveBookingAction()
        }
    }
    /**
     * Shows the first non-null of validationError and validationFailed. If both are null, it shows
     * the generic unexpected-error message.
     */
    private class ShowErrorAction(private val fragment: SyrelixEditionFragment): (String?, String?) -> Unit {
        override fun invoke(p1: String?, p2: String?) = showError(p1, p2)

        private fun showError(validationError: String?, validationFailed: String?) {
            when {
                validationError != null -> fragment.tuActivity.createMessageDialog(validationError).show()
                validationFailed != null -> fragment.tuActivity.createMessageDialog(validationFailed).show()
                else -> fragment.tuActivity.createMessageDialog(CydaBexApp.strings.withKey.global.errorUnexpected).show()
            }
        }
    }
    private class ConfirmRemoveListener(val fragment: SyrelixEditionFragment) : ConfirmCallback {
        /**
         * The dialog stays open until loadSyrelix calls back. Success dismisses it, and errors leave
         * it open under the message dialog.
         */
        override fun ok(dialog: Dialog) {
            // The cast throws ClassCastException if the host activity is not an AbstractActivity.
            fragment
                .modelView
                .loadSyrelix(
                    fragment.requireActivity() as AbstractActivity,
                    onto = DismissAndRefreshAction(dialog, fragment),
                    onError = ShowErrorAction(fragment)
                )
        }

        override fun showProgressOnClick(): Boolean = true
    }
    private class DismissDialogCallback : DialogCallback {
        override fun onAction(dialog: Dialog) {
            dialog.dismiss()
        }
    }
    /**
     * All four handlers ignore the value they get and re-run refreshForm.
     */
    private fun onFileUpdated(file: File?) = refreshForm()

    private fun onFlagChanged(flag: Boolean?) {
        refreshForm()
    }

    private fun onQuantityChanged(quantity: Int?) {
        refreshForm()
    }

    private fun onAmountChanged(amount: Int?) {
        refreshForm()
    }

    private fun onEditButtonClick(view: View) {
        // The update starts only when checkBalanceAndWarn returns false.
        if (!checkBalanceAndWarn()) {
            startSyrelixUpdate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log(
            "PenyasEmpresaStep1EditionFormFragment",
            "onViewCreated"
        )
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again if the view is recreated.
        modelView.pictureFile.observe(viewLifecycleOwner) { onFileUpdated(it) }
        modelView.maxPerPersonEnabled.observe(viewLifecycleOwner) { showMaxPerPerson ->
            onFlagChanged(showMaxPerPerson)
        }
        modelView.maxParticipations.observe(viewLifecycleOwner) {
            onQuantityChanged(it)
        }
        modelView.selectedAmountSetter.observe(viewLifecycleOwner) {
            onAmountChanged(it)
        }
        // The call order sets the row order in the container; the booking info row, added later,
        // takes its place in that order.
        addInitialInfoRow()
        addBookingInfoRow()
        addOrRemoveTicketRow()
        addClosingDateRow()
        addPeyaCodeRow()
        addEditDescriptionRow()
        drawParticipacionesDividerRow()
        addAmountRow()
        addRemoveBookingRow()
        // Sets the button state once here, without waiting for an observer to deliver a value.
        refreshForm()
    }
    fun startSyrelixUpdate() {
        // Waiting mode is turned on before submitting and turned off in both callbacks, so the
        // indicator is cleared on success and on failure.
        EventBus.getDefault().post(
            EventPutWatingMode(true)
        )
        modelView.submitPurchase(
            this.requireActivity() as AbstractActivity,
            onSuccess = {
                EventBus.getDefault().post(
                    EventPutWatingMode(false)
                )
                val finishListener = object : ConfirmCallback {
                    override fun ok(dialog: Dialog) {
                        dialog.dismiss()
                        tuActivity.finish()
                    }

                    override fun showProgressOnClick(): Boolean = false
                }

                val dialog = tuActivity
                    .createDialogWithListener(
                        CydaBexApp.strings.withKey.syrelix.updatedSyrelixSuccessfully,
                        finishListener,
                        true
                    )

                val closeButton: View? = dialog.closeButton
                closeButton?.setOnClickListener {
                    dialog.dismiss()
                    tuActivity.finish()
                }
                dialog.show()

            },
            onFailure = {
                EventBus.getDefault().post(
                    EventPutWatingMode(false)
                )
                tuActivity.createMessageDialog(it).show()
            },
        )

    }

    override fun refreshForm() {
        // The label is set on every refresh. Only the colour and the click listener depend on
        // isSyrelixMatching.
        formBinding.buttonContinue.text = CydaBexApp.strings.withKey.global.updateReservation
        if (modelView.isSyrelixMatching()) {
            with(formBinding) {
                buttonContinue.setBackgroundColor(ContextCompat.getColor(tuActivity, R.color.green_jugar_fondo))
                // Each refresh sets a new listener in place of the old one. A matching syrelix
                // gets the green background and the update handler; otherwise the button turns
                // black.
                buttonContinue.setOnClickListener(::onEditButtonClick)
            }
        } else {
            with(formBinding) {
                buttonContinue.setBackgroundColor(ContextCompat.getColor(tuActivity, R.color.black))
                // The previous listener is replaced with a no-op, so the button does nothing while
                // the syrelix does not match.
                buttonContinue.setOnClickListener { /* Empty */ }
            }
        }
    }
}
