/*
 * Builds the third creation step of a form and submits it. When the view is created, rows are
 * appended to a shared container in a fixed order, and the continue button's label is refreshed
 * whenever the deposit validity changes. The reservation row loads its admin on the IO dispatcher
 * and is inserted afterwards at a position recorded earlier, so it still sits before the section
 * title. A click on continue runs checkBalanceAndWarn, then asks the model to create the item. The
 * callback either shows a dialog or finishes the activity with the new id.
 */
package com.cydabex.quadalio.quadalioEmpresaForm.fragments.creation

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Administracion
import com.cydabex.beans.events.EventPutWatingMode
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.quadalio.quadalioEmpresaForm.QuadalioEmpresaFormRowViewsFactory
import com.cydabex.quadalio.quadalioEmpresaForm.fragments.AbstractQuadalioEmpresaFormFragment
import com.cydabex.services.log.LoggerService
import de.greenrobot.event.EventBus
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuadalioEmpresaStep3CreationFormFragment : AbstractQuadalioEmpresaFormFragment() {

    /**
     * This holder is shared between the reservation row and the participaciones divider row. This
     * class only passes it on and never writes it.
     */
    private val adminLiveData = MutableLiveData<Administracion?>()

    private fun addSyrelixRow() {
        // With no image URL no row is added, so the reservation index captured next is 0 instead
        // of 1.
        modelView.getDrawImageUrl()?.let { url ->
            formBinding.container.addView(QuadalioEmpresaFormRowViewsFactory.createDecimoDetailView(abstractActivity(), url))
        }
    }

    private fun drawReservationInfo() {
        // The index is read before the coroutine starts. With the image row present it is 1, so
        // the reservation row goes in at 1 even after the title, divider and limit rows have been
        // appended.
        val index = formBinding.container.childCount
        viewLifecycleOwner.lifecycleScope.launch {
            val admin = withContext(Dispatchers.IO) {
                modelView.findEnabledAdmin(abstractActivity())
            }
            // If the count value is null when the lookup ends, no reservation row is drawn. The
            // admin label falls back from nombreToShow to id and then to an empty string.
            modelView.getDecimosStore().getNumDecimosLive().value?.let { count ->
                formBinding.container.addView(QuadalioEmpresaFormRowViewsFactory.createReservaTransactionRow(
                    abstractActivity(),
                    count,
                    modelView.getPrecioDecimoCurrency(),
                    modelView.getFormattedDecimoPrice(),
                    admin?.nombreToShow ?: admin?.id ?: "",
                    admin?.urlFoto ?: "",
                    adminLiveData,
                    viewLifecycleOwner
                ), index)
            }
        }
    }

    private fun addSectionTitleRow() {
        formBinding.container.addView(QuadalioEmpresaFormRowViewsFactory.createSectionTitleRow(abstractActivity()))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoggerService.logMessage("PenyasEmpresaStep3CreationFormFragment", "onViewCreated")

        // Keep this order, because drawReservationInfo captures its insert index from the rows
        // added before it.
        addSyrelixRow()
        drawReservationInfo()
        addSectionTitleRow()
        addParticipacionesDividerRow(true, adminLiveData)
        addLimitPersonasRow()
        // This first call sets the initial label and click listener without waiting for the
        // observer.
        onFormChanged()

        modelView.getFianzaValidLive().observe(viewLifecycleOwner) {
            onFormChanged()
        }
    }

    override fun onFormChanged() {
        // Without a valid deposit the plain label is shown. Otherwise an HTML label adds a tiny
        // second line, with the price currency put in the amountWithCurrency placeholder.
        if(!modelView.isFianzaValid()){
            formBinding.buttonContinue.text = CydaBexApp.S.withKey.games.clubs.newClubs.step3.button
        }else{
            formBinding.buttonContinue.text = HtmlCompat.fromHtml(
                CydaBexApp.S.withKey.games.clubs.newClubs.step3.buttonWithDeposit.label +
                        "<small><small><small><small><br/>" +
                        CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.games.clubs.newClubs.step3.buttonWithDeposit.subText,
                            Collections.singletonMap("amountWithCurrency", modelView.getPrecioDecimoCurrency())
                        ) +
                        "</small></small></small></small>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

        // Each form change assigns a new listener, which replaces the previous one rather than
        // stacking.
        formBinding.buttonContinue.setOnClickListener {
            if (!checkBalanceAndWarn()) {
                EventBus.getDefault().post(EventPutWatingMode(true))
                // An errorMessage takes precedence over message. Either one shows a dialog whose
                // OK finishes the activity without a result. With neither, a syrelixId finishes with
                // RESULT_OK.
                modelView.createSyrelix(requireActivity() as AbstractActivity) { message, errorMessage, syrelixId ->
                    // Strip the "ERROR->" prefix before showing the message
                    (errorMessage ?: message)?.replace("ERROR->", "")?.let {
                        abstractActivity().createOkDialog(it, object : ICustomDialogOkListener {
                            override fun showProgressOnClick() = false
                            override fun ok(dialog: Dialog) {
                                abstractActivity().finish()
                            }
                        }).show()
                    } ?: run {
                        // When there is neither a message nor an id, nothing finishes and the user
                        // stays on the form.
                        syrelixId?.let {
                            finishWithSyrelixId(it)
                        }
                    }
                    // Waiting mode is cleared on every callback path, including the path where
                    // nothing else happens.
                    EventBus.getDefault().post(EventPutWatingMode(false))
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // With ADJUST_RESIZE the window shrinks while the soft keyboard is shown, instead of being
        // covered by it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun finishWithSyrelixId(idSyrelix: Long) {
        val resultIntent = Intent()
        // The caller reads the new syrelix id under this key.
        resultIntent.putExtra("KEY_SYRELIX_ID", idSyrelix)
        abstractActivity().setResult(Activity.RESULT_OK, resultIntent)
        abstractActivity().finish()
    }
}
