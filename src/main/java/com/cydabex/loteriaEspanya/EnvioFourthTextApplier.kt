/*
 * Copies each text it receives, null included, into the wrapped TextView unchanged.
 */
package com.cydabex.loteriaEspanya

import android.widget.TextView

// Used by EnviosRecogidasConfigurator
class EnvioFourthTextApplier(private val view: TextView) : (String?) -> Unit {
    override fun invoke(text: String?) {
        view.text = text
    }
}
