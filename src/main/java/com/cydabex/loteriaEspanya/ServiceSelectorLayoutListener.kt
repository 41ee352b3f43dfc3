/*
 * One-shot global layout callback that hides the scroll view, has the configurator redistribute
 * circle spacing, unregisters itself and shows the view again.
 */
package com.cydabex.loteriaEspanya

import android.view.View
import android.view.ViewTreeObserver
import com.cydabex.library.databinding.LayoutServiceSelectorBinding

// Used by EnviosRecogidasConfigurator.setupServiceSelector
class ServiceSelectorLayoutListener(
    private val binding: LayoutServiceSelectorBinding,
    private val configurator: EnviosRecogidasConfigurator
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        binding.scrollView.visibility = View.INVISIBLE
        configurator.redistributeSpaceBetweenCircles(binding)
        // With the listener removed, later layout passes do not repeat the redistribution.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        binding.scrollView.visibility = View.VISIBLE
    }
}
