/*
 * Shows a web page as one ElroRo step and picks its URL from a "terms" argument. onCreateView
 * inflates the binding, casts the host to ElroRoActivity, sets the step title and hides the
 * header's extra view. onViewCreated then configures the WebView and loads one of two endpoint
 * URLs taken from the boletos service info. onDestroyView clears the binding.
 */
package com.cydabex.controlAndElroRo.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.cydabex.CydaBexApp
import com.cydabex.controlAndElroRo.ElroRoActivity
import com.cydabex.fragments.AbstractFragment
import com.cydabex.library.databinding.FragmentElroRoStepInfoExclusionBinding
import com.cydabex.services.log.LoggerService

class ElroRoStepInfoExclusion : AbstractFragment() {
    private var _binding: FragmentElroRoStepInfoExclusionBinding? = null
    private val binding get() = _binding!!

    private lateinit var elroRoActivity: ElroRoActivity
    /**
     * Stays null when the fragment has no arguments bundle.
     */
    private var acceptedTerms: Boolean? = null
    override fun onReadArguments(args: Bundle?) {
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerService.log("ControlAndElroRoStepInfoExclusion", "onCreateView")

        _binding = FragmentElroRoStepInfoExclusionBinding.inflate(inflater, container, false)

        elroRoActivity = activity as ElroRoActivity
        elroRoActivity.setStepTitle(CydaBexApp.S.withKey.elroRo.steps.infoLimitTitle)
        elroRoActivity.getBinding().header.extraView.visibility = View.GONE

        return _binding?.root
    }


    override fun onDestroyView() {
        LoggerService.log("ControlAndElroRoStepInfoExclusion", "onDestroy")
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LoggerService.log("ControlAndElroRoStepInfoExclusion", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // This is null without an arguments bundle and false when the key is absent. Both cases
        // select the info URL below.
        acceptedTerms = arguments?.getBoolean("terms", false)

        // JavaScript stays on, and the page is fitted to the screen width through overview mode
        // and wide viewport. Built-in zoom controls are turned off.
        binding.webView.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = false
            pluginState = WebSettings.PluginState.ON
        }

        // Only an explicit true loads the terms URL. The !! throws NullPointerException if the
        // info, its endPoint or the chosen URL is null.
        val urlLoad = if (acceptedTerms == true) {
            abstractActivity.boletosService.getAllInfo()?.endPoint?.termsLimitLoad!!
        } else {
            abstractActivity.boletosService.getAllInfo()?.endPoint?.elroRoUrlInfo!!
        }

        binding.webView.loadUrl(urlLoad)

    }

}
