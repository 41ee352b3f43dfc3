/*
 * Sets the wrapped TextView's text to each value received, null included.
 */
package com.cydabex.loteriaEspanya

import android.widget.TextView

// Used by EnviosRecogidasConfigurator
class EnvioTextApplier(private val view: TextView) : (String?) -> Unit {
    override fun invoke(text: String?) {
        view.text = text
    }
}
