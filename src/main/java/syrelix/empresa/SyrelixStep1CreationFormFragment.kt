/*
 * Runs step 1 of a creation form on top of the base empresa form fragment. onViewCreated adds the
 * info, code and closing-date rows, and the continue button passes validation to the shared view
 * model. While the fragment is started, EventBus events show error tooltips under the name row or
 * the code container, or click the code input. An observed promoApplicable flag dismisses every
 * tooltip whenever it turns true.
 */
package syrelix.empresa

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import logging.Logger
import quadalio.empresa.form.AbstractQuadalioEmpresaFormFragment
import tooltip.TooltipManager
import tooltip.TooltipPosition

class SyrelixStep1CreationFormFragment : AbstractQuadalioEmpresaFormFragment() {

    private var pendingTooltip = false

    //<editor-fold desc="Tooltips" defaultstate="collapsed">

    private fun onTooltipChanged(pendingTooltip: Boolean) {
        this.pendingTooltip = pendingTooltip
        // Only a true value dismisses the shared manager's tooltips; false leaves any shown
        // tooltips in place.
        if (this.pendingTooltip) {
            TooltipManager.getSharedInstance().dismissAll()
        }
    }

    private fun showTooltip(message: String, target: View, position: TooltipPosition) {
        // The message text is shown as given, in the tooltip_error colour and at the given
        // position relative to the target view.
        TooltipManager.getSharedInstance().buildTooltip(
            message, target, R.color.tooltip_error, position
        )
    }

    /** Asks the form screen to go on to step 2. */
    class Step2CreationEvent

    /**
     * Puts the name error at bottom centre of the name row; the code error below goes at the
     * container's bottom right.
     */
    fun onEvent(syrelixNameEvent: SyrelixNameEvent) {
        showTooltip(syrelixNameEvent.messageRes, infoRowBinding.syrelixName, TooltipPosition.BOTTOM_CENTER)
    }

    class SyrelixNameEvent(val messageRes: String)

    fun onEvent(syrelixCodeErrorEvent: SyrelixCodeErrorEvent) {
        showTooltip(syrelixCodeErrorEvent.messageRes, peyaCodeBinding.container, TooltipPosition.BOTTOM_RIGHT)
    }

    fun onEvent(syrelixCodeClickEvent: SyrelixCodeClickEvent) {
        // Simulates a tap, so the code input's own click listener runs as if the user had pressed
        // it.
        peyaCodeBinding.codeInput.performClick()
    }

    class SyrelixCodeErrorEvent(val messageRes: String)
    
    class SyrelixCodeClickEvent

    //</editor-fold>
    // ---------------------------------------------------------------------------------------
    // Soft input mode and event bus registration
    // ---------------------------------------------------------------------------------------

    override fun onResume() {
        super.onResume()
        // Resizes the window for the keyboard. Step 2 sets ADJUST_PAN in its own onResume, so each
        // step re-applies its mode when it comes back.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with EventBus.getDefault().unregister(this) in onStop, so the onEvent handlers are hooked up only
        // between start and stop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    // ---------------------------------------------------------------------------------------
    // Form actions
    // ---------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log("PenyasEmpresaStep1CreationFormFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        refreshForm()

        addInitialInfoRow()
        addPeyaCodeRow()
        addClosingDateRow()

        // Bound to the view lifecycle, so updates stop when the view is destroyed and start again
        // with a new view.
        modelView.promoApplicable.observe(viewLifecycleOwner, this::onTooltipChanged)
    }

    override fun refreshForm() {
        formBinding.buttonContinue.text = CydaBexApp.strings.withKey.games.clubs.newClubs.step1.button
        // The button is green when needsValidation returns true and black otherwise; the colour
        // changes only when refreshForm runs again.
        formBinding.buttonContinue.setBackgroundColor(
            if (modelView.needsValidation()) ContextCompat.getColor(
                abstractActivity,
                R.color.green_jugar_fondo
            ) else ContextCompat.getColor(abstractActivity, R.color.black)
        )
        formBinding.buttonContinue.setOnClickListener { onContinueClick(it) }
    }

    private fun onContinueClick(view: View) {
        modelView.validateForm(changeListener)
    }

}
