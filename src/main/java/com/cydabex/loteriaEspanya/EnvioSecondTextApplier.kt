/*
 * Writes every incoming text, null too, straight into the given TextView.
 */
package com.cydabex.loteriaEspanya

import android.widget.TextView

// Used by EnviosRecogidasConfigurator
class EnvioSecondTextApplier(private val view: TextView) : (String?) -> Unit {
    override fun invoke(text: String?) {
        view.text = text
    }
}
