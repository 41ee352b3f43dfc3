/*
 * Clears every piece of Recogida selection state once its button leaves SELECTED; a SELECTED state
 * does nothing here.
 */
package com.cydabex.loteriaEspanya

import android.view.View
import com.cydabex.loteriaEspanya.viewModel.ButtonState

// Used by EnviosRecogidasConfigurator
class RecogidaButtonStateHandler(
    private val view: View,
    private val configurator: EnviosRecogidasConfigurator,
    private val extraView: View
) : (ButtonState) -> Unit {
    override fun invoke(state: ButtonState) {
        if (state != ButtonState.SELECTED) {
            view.visibility = View.GONE
            configurator.activity.updateRecogidaSelection(false, extraView)
            // The activity's observers come off first, so they do not receive the null that is
            // written next.
            configurator.decimosFilterViewModel.getSelection().removeObservers(configurator.activity)
            configurator.decimosFilterViewModel.getSelection().value = null
            // After nulling the value, selection is disabled in the filter view model, and the
            // recogidas view model's selection is set to null.
            configurator.decimosFilterViewModel.setSelectionEnabled(false)
            configurator.recogidasViewModel.setSelection(null)
        }
    }
}
