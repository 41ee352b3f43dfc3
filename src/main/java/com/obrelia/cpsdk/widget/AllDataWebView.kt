/*
 * Hosts the web-based data-connection flow in a full-size frame. `establish` posts a form-encoded
 * session request to a caller-supplied URL. The page's navigations are then watched for two fixed
 * return and error URLs, which are turned into the registered callbacks. Pages may open popup
 * windows, and each one is routed into an AllDataOAuthView. Callers chain `establish` with the
 * `onCancel`/`onError`/`onReturn` setters. Handlers can be set before or after `establish`,
 * because they are read only when a matching navigation happens.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.obrelia.cpsdk.CPDevConstant
import com.obrelia.cpsdk.UseCases
import com.obrelia.cpsdk.getQueryData
import com.obrelia.sdk.ui.SDKActivity
import com.obrelia.util.utils.FDLogger
import com.pridalia.cpservicelog.CPServiceLogger

import java.net.URLEncoder

class AllDataWebView @SuppressLint("SetJavaScriptEnabled") constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    FrameLayout(context, attrs, defStyleAttr), AllData {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Kotlin runs initializers in declaration order. This block runs before `webView` exists, so
     * it only sizes the frame itself.
     */
    init {
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
    }

    private val webView = WebView(context).apply {
        val parms = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        setScrollContainer(false)
        layoutParams = parms
        settings.javaScriptEnabled = true
        settings.setSupportMultipleWindows(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        // Clears every cookie in the app-wide CookieManager each time one of these views is built,
        // so each instance starts the flow without earlier session cookies.
        CookieManager.getInstance().removeAllCookies(null)
        webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                // Create the new WebView
                val newWebViewContainer = AllDataOAuthView(view.context)
                // `view` is the WebView that asked for the window, so the popup container is
                // attached inside it rather than inside this frame.
                view.addView(newWebViewContainer)

                // Set the new WebView as the transport object for the new window
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = newWebViewContainer.webView

                // Hand the new WebView back to the requesting page
                resultMsg.sendToTarget()

                // The new window is handled here
                return true
            }
        }
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                (context as SDKActivity).dismissProgress()
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Falls back to "BankOnly" for the log label when no use case is set. For example,
                // a null current use case gives the tag "CPAllDataWidget - BankOnly - Unhandled
                // Failure".
                val useCase = UseCases.currentUseCase ?: "BankOnly"
                CPServiceLogger.i(
                    error.toString(),
                    "All Data Unhandled Error",
                    "CPAllDataWidget - $useCase - Unhandled Failure"
                )
                CPServiceLogger.sendLog()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                FDLogger.d("AllData shouldOverrideUrlLoading", url)
                val data = getQueryData(url)
                // Uses `contains`, so the fixed URL still matches when a query string follows it.
                // For example, ".../return_url?action=cancel" uppercases to "CANCEL" and reaches
                // `onCancel`.
                if (url.contains(RETURN_URL)) {
                    val action = data["action"]?.uppercase()
                    // A CANCEL action with no cancel handler falls through to `onReturn`, so a
                    // return handler also receives cancellations unless `onCancel` is set.
                    if (onCancel != null && action == "CANCEL") {
                        onCancel?.handle(this@AllDataWebView, data)
                    } else {
                        onReturn?.handle(this@AllDataWebView, data)
                    }
                    return true
                }
                if (url.contains(ERROR_URL)) {
                    onError?.handle(this@AllDataWebView, data)
                    return true
                }
                // Returning false lets the WebView load every other URL normally; the two matches
                // above return true so those pages are never loaded.
                return false
            }
        }
    }

    /**
     * Must stay below the `webView` property: placed earlier, the WebView would not yet be
     * initialized when it is added.
     */
    init {
        addView(webView)
    }

    private var data: Map<String, String>? = null

    var onCancel: AllDataCallback<AllData, Map<String, String>>? = null
    var onError: AllDataCallback<AllData, Map<String, String>>? = null
    var onReturn: AllDataCallback<AllData, Map<String, String>>? = null

    companion object {
        private const val RETURN_URL = "https://api.gateway.example/gateway/v2/connectpay/static/v1/build/return_url"
        private const val ERROR_URL = "https://api.gateway.example/gateway/v2/connectpay/static/v1/build/error_url"
    }

    /**
     * A null map stores null and loads nothing, but still returns this so chaining works. Values
     * are URL-encoded and joined into a POST body. For example, session "a b" and loginId "7" give
     * "sessionToken=a+b&login_acct_id=7&return_url=...&error_url=...". Optional keys are added
     * only when present.
     */
    override fun establish(establishData: Map<String, String>?): AllData {
        data = establishData
        establishData?.let {
            try {
                // The sandbox flag is read, but the target URL comes from establishData
                CPDevConstant.IS_PWMB_SANDBOX
                var postData = "sessionToken=" + URLEncoder.encode(
                    establishData["aggregator.allDataSessionID"],
                    "UTF-8"
                )
                var acctId = establishData["aggregator.loginId"]
                if (acctId != null) {
                    postData += "&login_acct_id=" + URLEncoder.encode(acctId, "UTF-8")
                }
                acctId = establishData["aggregator.accountId"]
                if (acctId != null) {
                    postData += "&acct_id=" + URLEncoder.encode(acctId, "UTF-8")
                }
                var pg = establishData["pg"]
                if (pg != null) {
                    postData += "&pg=" + URLEncoder.encode(pg, "UTF-8")
                }
                var fiId = establishData["fi_id"]
                if (fiId != null) {
                    postData += "&fi_id=" + URLEncoder.encode(fiId, "UTF-8")
                }
                var appRedirectUrl = establishData["app_redirect_url"]
                if (appRedirectUrl != null) {
                    postData += "&app_redirect_url=" + URLEncoder.encode(appRedirectUrl, "UTF-8")
                }
                // The return and error URLs are always appended, so the page sends its results to
                // the two addresses `shouldOverrideUrlLoading` watches for.
                postData += "&return_url=" + URLEncoder.encode(RETURN_URL, "UTF-8")
                postData += "&error_url=" + URLEncoder.encode(ERROR_URL, "UTF-8")
                // A missing "url" key makes `!!` throw. The catch below logs that like any other
                // setup failure, and nothing is loaded.
                webView.postUrl(establishData["url"]!!, postData.toByteArray())
            } catch (e: Exception) {
                FDLogger.e("establish", e.stackTraceToString())
                val useCase = UseCases.currentUseCase ?: "BankOnly"
                CPServiceLogger.i(
                    e.stackTraceToString(),
                    "All Data Unhandled Error",
                    "CPAllDataWidget - $useCase - Unhandled Failure"
                )
                CPServiceLogger.sendLog()
            }
        }
        return this
    }

    /**
     * Each setter replaces any earlier handler, and passing null turns that outcome off.
     */
    override fun onCancel(handler: AllDataCallback<AllData, Map<String, String>>?): AllData {
        onCancel = handler
        return this
    }

    override fun onError(handler: AllDataCallback<AllData, Map<String, String>>?): AllData {
        onError = handler
        return this
    }

    override fun onReturn(handler: AllDataCallback<AllData, Map<String, String>>?): AllData {
        onReturn = handler
        return this
    }

}
