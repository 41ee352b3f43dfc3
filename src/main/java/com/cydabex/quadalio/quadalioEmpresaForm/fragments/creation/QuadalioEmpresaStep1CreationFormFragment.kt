/*
 * First step of the creation form. It adds the initial-info, code and date-limit rows and makes
 * the next button call form validation. Other code reaches it through EventBus events, which it
 * receives only while registered between onStart and onStop. These events show error tooltips
 * under the title or code field, or click the code field. The button's colour follows
 * modelView.isCodeValid each time onFormChanged runs.
 */
package com.cydabex.quadalio.quadalioEmpresaForm.fragments.creation

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.quadalio.quadalioEmpresaForm.fragments.AbstractQuadalioEmpresaFormFragment
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.tooltip.Gravity
import com.cydabex.utils.tooltip.TooltipService
import de.greenrobot.event.EventBus

class QuadalioEmpresaStep1CreationFormFragment : AbstractQuadalioEmpresaFormFragment() {

    /**
     * Holds the latest promo-validity value from the view model; a true value also removes hidden
     * tooltips.
     */
    var shouldShowTooltip = false

    class EventShowErrorTooltipInTitle(val messageRes: String)
    class EventShowErrorTooltipInCode(val messageRes: String)
    class EventFocusCodeEditText
    class EventGoToStep2

    fun onEvent(event: EventShowErrorTooltipInTitle) {
        showErrorTooltip(event.messageRes, initialInfoRowBinding.nombreSyrelix, Gravity.BOTTOM_CENTER)
    }

    fun onEvent(event: EventShowErrorTooltipInCode) {
        showErrorTooltip(event.messageRes, codeRowBinding.peyaCodeContainer, Gravity.BOTTOM_RIGHT)
    }

    fun onEvent(event: EventFocusCodeEditText) {
        // Triggers the code field's click handling instead of only moving focus to it.
        codeRowBinding.codeEditText.performClick()
    }

    private fun onNextButtonClicked(view: View?) {
        modelView.validateForm(androidActions)
    }

    private fun showErrorTooltip(tooltipText: String, view: View, gravity: Gravity) {
        TooltipService.instance.showDefaultsWithColor(tooltipText, view, R.color.tooltip_error, gravity)
    }

    override fun onFormChanged() {
        formBinding.nextButton.text = CydaBexApp.strings.withKey.games.clubs.newClubs.step1.button
        // Green when the code is valid and black otherwise; the click listener is set again on
        // every call, replacing the previous one.
        formBinding.nextButton.setBackgroundColor(ContextCompat.getColor(getAbstractActivity(), if (modelView.isCodeValid) R.color.green_jugar_fondo else R.color.black))
        formBinding.nextButton.setOnClickListener { view -> onNextButtonClicked(view) }
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LoggerService.log("PenyasEmpresaStep1CreationFormFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // Runs before the rows are added, so the button has its text, colour and listener from the
        // start.
        onFormChanged()

        addInitialInfoRow()

        addCodeRow()

        addDateLimitRow()

        // Observed with viewLifecycleOwner, so the observer is removed together with the view, not
        // the fragment.
        modelView.getPromoValidLive().observe(viewLifecycleOwner, { valid ->
            shouldShowTooltip = valid

            if(shouldShowTooltip){
                TooltipService.instance.removeHidden()
            }
        }
        )
    }
}
