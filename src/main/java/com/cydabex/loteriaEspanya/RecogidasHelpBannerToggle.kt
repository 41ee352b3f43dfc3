package com.cydabex.loteriaEspanya

import android.view.View

// Used by EnviosRecogidasConfigurator.setupRecogidasHelpBanner
class RecogidasHelpBannerToggle(private val view: View) : (Boolean) -> Unit {
    override fun invoke(isLandscape: Boolean) {
        // Outside landscape the banner is GONE, so it takes no space.
        val visibility = when {
            isLandscape -> View.VISIBLE
            else -> View.GONE
        }
        view.visibility = visibility
    }
}
