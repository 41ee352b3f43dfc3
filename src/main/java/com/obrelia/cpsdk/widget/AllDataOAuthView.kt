/*
 * Provides the container for a popup window that a web page opens during an OAuth step. Its
 * WebView loads nothing itself: each navigation is logged and then opened in a Custom Tab. Load
 * errors are logged and sent through the service logger. AllDataWebView builds one of these for
 * each window a page asks for, and gives this view's `webView` to the page.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.browser.customtabs.CustomTabsIntent

import com.obrelia.util.utils.FDLogger
import com.pridalia.cpservicelog.CPServiceLogger

class AllDataOAuthView @SuppressLint("SetJavaScriptEnabled") constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * `context!!` throws if the view is built with a null context, so the three-argument
     * constructor needs a real context even though it accepts a nullable one.
     */
    val webView = WebView(context!!).apply {
        settings.javaScriptEnabled = true
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                FDLogger.d("onPageFinished in AllDataOAuthView", "url = $url")
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                FDLogger.d("onPageStarted in AllDataOAuthView", "url = $url")
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Only logs and sends a report here, so an error page is never turned into a
                // cancel or error callback.
                FDLogger.d("onReceivedError in AllDataOAuthView", "url = ${view.url}")
                CPServiceLogger.i(
                    error.toString(),
                    "All Data oAuth Unhandled Error",
                    "CPAllDataWidget - Oauth - Unhandled Failure"
                )
                CPServiceLogger.sendLog()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                FDLogger.d(
                    "shouldOverrideUrlLoading in AllDataOAuthView",
                    "url = ${request.url}"
                )
                CPServiceLogger.i(
                    "Oauth flow - " + request.url,
                    "All Data Oauth flow started",
                    "CPAllDataWidget - Oauth Redirect"
                )
                val url = request.url.toString()

                val customTabsIntent = CustomTabsIntent.Builder().build()
                // Assigning `flags` replaces any existing flags. It has to run before `addFlags`
                // adds CLEAR_TOP, so that the launch carries exactly SINGLE_TOP and CLEAR_TOP.
                customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                customTabsIntent.launchUrl(view.context, Uri.parse(url))
                // Returning true stops this WebView from loading the URL, so the Custom Tab is the
                // only place the page opens.
                return true
            }
        }
    }
}
