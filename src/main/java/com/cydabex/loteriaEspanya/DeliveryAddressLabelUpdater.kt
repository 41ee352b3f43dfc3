/*
 * Fills the wrapped TextView with the deliveryTo template from CydaBexApp.S, substituting the
 * given address.
 */
package com.cydabex.loteriaEspanya

import android.widget.TextView
import com.cydabex.CydaBexApp

// Used by EnviosRecogidasConfigurator
class DeliveryAddressLabelUpdater(private val view: TextView) : (String?) -> Unit {
    override fun invoke(address: String?) {
        val localDeliveryStrings = CydaBexApp.S.withKey.localDeliveryInfo
        val template = localDeliveryStrings.deliveryTo
        // The address is passed even when null, under the placeholder key addressSender.
        view.text = CydaBexApp.S.withPlaceholders(
            template,
            mapOf("addressSender" to address)
        )
    }
}
