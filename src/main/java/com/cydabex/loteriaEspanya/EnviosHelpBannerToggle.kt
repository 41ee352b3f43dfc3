/*
 * Shows the given view when the flag passed in as isLandscape is true and hides it otherwise.
 */
package com.cydabex.loteriaEspanya

import android.view.View

// Used by EnviosRecogidasConfigurator.setupEnviosHelpBanner
class EnviosHelpBannerToggle(private val view: View) : (Boolean) -> Unit {
    override fun invoke(isLandscape: Boolean) {
        val visibility = when {
            // Hiding uses GONE, so the view takes no space.
            isLandscape -> View.VISIBLE
            else -> View.GONE
        }
        view.visibility = visibility
    }
}
