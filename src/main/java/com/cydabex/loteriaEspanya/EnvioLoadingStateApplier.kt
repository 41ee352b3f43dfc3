/*
 * Switches a layout between a loading look and a normal one, with the progress bar standing in for
 * the label while loading.
 */
package com.cydabex.loteriaEspanya

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

// Used by EnviosRecogidasConfigurator
class EnvioLoadingStateApplier(
    private val layout: LinearLayout,
    private val bar: ProgressBar,
    private val view: TextView
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        // While loading, the layout is dimmed to 40% opacity and disabled. The label becomes
        // INVISIBLE, so it keeps its space while the bar shows.
        if (isLoading) {
            layout.alpha = 0.4f
            layout.isEnabled = false
            bar.visibility = View.VISIBLE
            view.visibility = View.INVISIBLE
        } else {
            // The bar goes GONE, giving up its space, and the label, layout enabling and full
            // opacity are restored.
            bar.visibility = View.GONE
            view.visibility = View.VISIBLE
            layout.isEnabled = true
            layout.alpha = 1f
        }
    }
}
