package com.cydabex.loteriaEspanya

import android.widget.TextView

// Used by EnviosRecogidasConfigurator
class RecogidaTextApplier(private val view: TextView) : (String?) -> Unit {
    override fun invoke(text: String?) {
        // Null is passed straight through and leaves the view empty.
        view.text = text
    }
}
