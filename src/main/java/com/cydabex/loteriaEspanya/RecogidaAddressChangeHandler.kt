/*
 * Updates the Recogida views whenever the address changes. A non-null address marks the selection,
 * shows the text and refreshes the play button, while null undoes each of these.
 */
package com.cydabex.loteriaEspanya

import android.view.View
import android.widget.TextView
import com.cydabex.activities.BaseJugarEsActivity

// Used by EnviosRecogidasConfigurator
class RecogidaAddressChangeHandler(
    private val view: View,
    private val configurator: EnviosRecogidasConfigurator,
    private val extraView: View,
    private val textView: TextView
) : (String?) -> Unit {
    override fun invoke(address: String?) {
        val isPlaced = address != null
        view.visibility = when {
            // The view is shown only when an address is set and getTipoCompra() returns ALEATORIO;
            // every other case leaves it GONE.
            isPlaced && configurator.activity.getTipoCompra() == BaseJugarEsActivity.TipoCompraEnum.ALEATORIO -> View.VISIBLE
            else -> View.GONE
        }
        configurator.activity.updateRecogidaSelection(isPlaced, extraView)
        textView.text = address
        // A set address updates the play button, and a null one resets it.
        if (isPlaced) {
            configurator.activity.updatePlayButton()
        } else {
            configurator.activity.resetPlayButton()
        }
    }
}
