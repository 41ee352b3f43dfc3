package com.cydabex.loteriaEspanya

import android.widget.TextView

// Used by EnviosRecogidasConfigurator
class RecogidaThirdTextApplier(private val view: TextView) : (String?) -> Unit {
    override fun invoke(text: String?) {
        // Null clears the view; any other string replaces its text.
        view.text = text
    }
}
