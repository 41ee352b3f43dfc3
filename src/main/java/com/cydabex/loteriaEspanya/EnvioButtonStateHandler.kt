/*
 * Reacts to ButtonState changes for the Envio option by reporting the postal address's validity
 * when selected, or hiding its views and clearing the selection otherwise.
 */
package com.cydabex.loteriaEspanya

import android.view.View
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.loteriaEspanya.viewModel.ButtonState

// Used by EnviosRecogidasConfigurator
class EnvioButtonStateHandler(
    private val postal: DireccionPostal,
    private val configurator: EnviosRecogidasConfigurator,
    private val view: View,
    private val extraView: View
) : (ButtonState) -> Unit {
    override fun invoke(state: ButtonState) {
        if (state == ButtonState.SELECTED) {
            val isValid = postal.isValid
            configurator.activity.setDireccionValid(isValid)
        } else {
            view.visibility = View.GONE
            configurator.layoutSinDireccion.visibility = View.GONE
            configurator.activity.updateEnvioSelection(false, extraView)
        }
    }
}
