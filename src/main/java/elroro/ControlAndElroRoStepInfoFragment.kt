/*
 * Shows a web page inside the ElroRoActivity flow. onCreateView inflates the binding, sets the
 * toolbar title and hides the header's step indicator. onViewCreated then configures the WebView
 * and loads one of two URLs from the saved session endpoint, and the "terms" argument picks which
 * one. The binding exists only between onCreateView and onDestroyView.
 */
package elroro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import app.binding.ElroRoStepInfoBinding
import com.cydabex.CydaBexApp
import com.cydabex.controlAndElroRo.ElroRoActivity
import com.cydabex.fragments.BaseFragment
import logging.Logger

class ControlAndElroRoStepInfoFragment : BaseFragment() {
    private var binding: ElroRoStepInfoBinding? = null
    private lateinit var elroRoActivity: ElroRoActivity
    /**
     * Stays null until onViewCreated reads the arguments.
     */
    private var termsRequested: Boolean? = null

    override fun onArgumentsReceived(args: Bundle?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.log("ControlAndElroRoStepInfoExclusion", "onCreateView")

        binding = ElroRoStepInfoBinding.inflate(inflater, container, false)

        // Throws if the host is not an ElroRoActivity, because the toolbar and header are taken
        // from that host.
        elroRoActivity = activity as ElroRoActivity
        elroRoActivity.setToolbarTitle(CydaBexApp.S.withKey.elroRo.steps.infoLimitTitle)
        elroRoActivity.binding.header.stepIndicator.visibility = View.GONE

        return binding?.root
    }

    override fun onDestroyView() {
        Logger.log("ControlAndElroRoStepInfoExclusion", "onDestroy")
        super.onDestroyView()
        // Cleared after the view is destroyed so the fragment holds no reference to the old views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log("ControlAndElroRoStepInfoExclusion", "onViewCreated")

        super.onViewCreated(view, savedInstanceState)
        // A null bundle leaves null and a missing key gives false. In either case the info URL is
        // loaded below, and only true selects the terms URL.
        termsRequested = arguments?.getBoolean("terms", false)

        val webView = binding!!.webView
        // JavaScript is on, and the page is laid out at its wide viewport width, zoomed out to fit
        // the screen, with no zoom controls.
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.builtInZoomControls = false
        webView.settings.pluginState = WebSettings.PluginState.ON

        // Each !! throws if the saved info, its endpoint or the chosen URL is null, so the session
        // must already be filled when this fragment is shown.
        val urlToLoad = if (termsRequested == true) {
            tuActivity.session.allInfoSaved?.endPoint?.termsLimitLoad!!
        } else {
            tuActivity.session.allInfoSaved?.endPoint?.elroRoUrlInfo!!
        }

        webView.loadUrl(urlToLoad)
    }
}
