/*
 * Puts each received text, null included, into the wrapped TextView as-is.
 */
package com.cydabex.loteriaEspanya

import android.widget.TextView

// Used by EnviosRecogidasConfigurator
class EnvioThirdTextApplier(private val view: TextView) : (String?) -> Unit {
    override fun invoke(text: String?) {
        view.text = text
    }
}
