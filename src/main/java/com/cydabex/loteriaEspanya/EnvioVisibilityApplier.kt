/*
 * Shows or hides the wrapped layout from a boolean.
 */
package com.cydabex.loteriaEspanya

import android.view.View
import android.widget.LinearLayout

// Used by EnviosRecogidasConfigurator
class EnvioVisibilityApplier(private val view: LinearLayout) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        val visibility = when {
            // false maps to GONE rather than INVISIBLE, so the layout gives up its space.
            show -> View.VISIBLE
            else -> View.GONE
        }
        view.visibility = visibility
    }
}
