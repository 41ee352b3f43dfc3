/*
 * Builds a form screen by appending a header, transaction details, footer, divider and amount rows
 * to formBinding.container, then sets up the continue button. On submit it turns on waiting mode
 * through EventBus and calls modelView.uploadDecimo. Depending on the callback, it shows an error
 * dialog whose OK finishes the activity, or it returns the new id to the caller through setResult.
 * refreshForm runs again whenever hasParticipationPrice changes.
 */
package syrelix.empresa

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.editor.SyrelixViewFactory
import de.greenrobot.event.EventBus
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventPutWatingMode
import dialogs2.ConfirmCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import quadalio.empresa.form.AbstractQuadalioEmpresaFormFragment
import java.util.Collections

class QuadalioEmpresaStep3CreationFormFragment : AbstractQuadalioEmpresaFormFragment()  {

    /**
     * The same instance goes to drawParticipacionesDividerRow and to the transaction info view as
     * precioParticipacionUpdated, so both share one live text value.
     */
    private val textLiveData = MutableLiveData<String>()

    private fun drawHeader() {
        // The header is added only when an image URL is present.
        modelView.loteriaImageUrl?.let { loteriaImageUrl ->
            formBinding.container.addView(
                SyrelixViewFactory.createTicketDetailView(
                    abstractActivity,
                    loteriaImageUrl,
                )
            )
        }
    }

    override fun refreshForm() {
        // With a deposit, the button shows the label plus a line below it, shrunk by four nested
        // small tags, with the amount filled into the amount placeholder.
        if (!modelView.requiresDeposit()) {
            formBinding.buttonContinue.setText(CydaBexApp.strings.withKey.games.clubs.newClubs.step3.button)
        } else {
            formBinding.buttonContinue.setText(
                HtmlCompat.fromHtml(
                            CydaBexApp.strings.withKey.games.clubs.newClubs.step3.buttonWithDeposit.label +
                                    "<small><small><small><small><br/>"
                                    + CydaBexApp.strings.withPlaceholders(
                                        CydaBexApp.strings.withKey.games.clubs.newClubs.step3.buttonWithDeposit.subText,
                                        Collections.singletonMap("amount", modelView.getPrecioDecimoCurrency()),
                                    ) + "</small></small></small></small>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            )
        }

        // Setting the listener on every refresh replaces the previous one, so a click never
        // submits twice.
        formBinding.buttonContinue.setOnClickListener { view: View -> onSubmitClick(view) }
    }

    private fun onSubmitClick(view: View) {
        // The upload runs only when checkBalanceAndWarn returns false.
        if (!checkBalanceAndWarn()) {
            // Waiting mode is switched off at the end of the callback on every branch.
            EventBus.getDefault().post(EventPutWatingMode(true))
            this.modelView.uploadDecimo(requireActivity() as AbstractActivity) { error, errorMsg, syrelixId ->
                // Strip the server's error prefix before showing the message
                val msgError = (errorMsg ?: error)?.replace("ERROR->", "")
                if (msgError != null) {
                    // Confirming the error dialog finishes the activity without setting a result.
                    abstractActivity.createMessageDialogWithAction(msgError, object : ConfirmCallback {
                        override fun showProgressOnClick(): Boolean {
                            return false;
                        }

                        override fun ok(dialog: Dialog) {
                            abstractActivity.finish()
                        }
                    }).show()
                } else if (syrelixId != null) {
                    this.returnSyrelixId(syrelixId)
                }
                EventBus.getDefault().post(EventPutWatingMode(false))
            }
        }
    }

    fun returnSyrelixId(syrelixId: Long) {
        val returnIntent = Intent()

        // The caller reads the new id under this extra key.
        returnIntent.putExtra("KEY_SYRELIX_ID", syrelixId)


        abstractActivity.setResult(RESULT_OK, returnIntent)
        abstractActivity.finish()
    }

    override fun onResume() {
        super.onResume()
        // Resizing the window for the keyboard keeps the form fields visible while typing.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.log("PenyasEmpresaStep3CreationFormFragment", "onViewCreated")

        drawHeader()

        drawInfoReserva()

        drawFooter()

        drawParticipacionesDividerRow(true, textLiveData)

        addAmountRow();

        refreshForm()

        // Each change to hasParticipationPrice redraws the button label and listener.
        modelView.hasParticipationPrice.observe(viewLifecycleOwner) { refreshForm() }
    }

    private fun drawInfoReserva() {
        // The index is taken before the coroutine starts, so the info view is placed after the
        // header even though the footer and later rows are added while the lookup runs.
        val insertIndex = formBinding.container.childCount
        lifecycleScope.launch {

            // The lookup runs on the IO dispatcher; the views are added back on the main thread.
            val administracion = withContext(Dispatchers.IO) {
                modelView.findAdministracion(abstractActivity)
            }

            // Nothing is added when selectedCount has no value; otherwise that value fills
            // numDecimosReservados.
            modelView.decimoStore.selectedCount().value?.let { lotteryId ->

                val container = formBinding.container

                val priceText = modelView.getPrecioDecimoCurrency()
                val totalPriceText =  modelView.totalPriceText

                // The name falls back to the id and then to an empty string; a missing photo URL
                // becomes an empty string.
                val administracionName = administracion?.nombreToShow ?: administracion?.id ?: ""
                val nombrePremio = (administracion?.urlFoto ?: "")

                container.addView(
                    SyrelixViewFactory.createTransactionInfoView(
                        context = abstractActivity,
                        numDecimosReservados = lotteryId,
                        precioDecimo = priceText,
                        precioReserva = totalPriceText,
                        nameAdmin = administracionName,
                        urlImageAdmin = nombrePremio,
                        precioParticipacionUpdated = textLiveData,
                        owner = viewLifecycleOwner
                    ),
                    insertIndex
                )
            }
        }
    }

    private fun drawFooter() {
        formBinding.container.addView(SyrelixViewFactory.createOptionsHeader(abstractActivity))
    }
}
