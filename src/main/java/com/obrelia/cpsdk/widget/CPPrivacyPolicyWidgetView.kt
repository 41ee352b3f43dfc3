package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.cydabex.R
import com.obrelia.sdk.PRIVACY_POLICY_LINK
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.ui.SDKActivity

/**
 * The privacy policy widget that injectPrivacyPolicyWidget puts in the configuration: its title is
 * the parent's privacy policy label, and it shows the page at the privacy policy link.
 */
@SuppressLint("ViewConstructor")
class CPPrivacyPolicyWidgetView(val activity: SDKActivity) : BaseCPWidgetView(activity) {

    override fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
        super.initializeFromConfiguration(widgetConfiguration)
        val link = widgetConfiguration.extraConfig?.get(PRIVACY_POLICY_LINK) as? String ?: return
        val webView = WebView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Links inside the policy stay in this view
            webViewClient = WebViewClient()
            loadUrl(link)
        }
        findViewById<LinearLayout>(R.id.container).addView(webView)
    }
}
