/*
 * Hosts a payment confirmation page in a WebView and turns what the page does into an activity
 * result. onViewCreated configures the WebView and loads HTML supplied by PhonePaymentActivity.
 * The WebViewClient watches every loaded resource and hands URLs whose host matches
 * lottoapp.example, or whose scheme is lottoapp, to processUrl. processUrl then cancels, opens the
 * link externally, or confirms the payment through the activity's boletosService. It finishes the
 * activity with result 47 carrying the balance, or 48 carrying a cancellation message; the balance
 * in saldo comes from the activity and survives state saves.
 */
package com.cydabex.phonePayment.fragments

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cydabex.CydaBexApp
import com.cydabex.activities.launchInBackground
import com.cydabex.beans.RestOperation
import com.cydabex.fragments.AbstractFragment
import com.cydabex.library.databinding.ClaveSytezaFragmentBinding
import com.cydabex.phonePayment.PhonePaymentActivity
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.rx.CRCydaBexObserver
import java.net.URLDecoder

class ClaveSytezaFragment : AbstractFragment() {
    private var binding: ClaveSytezaFragmentBinding? = null
    /**
     * Throws when used outside the view lifecycle, because onDestroyView sets binding back to
     * null.
     */
    private val requireBinding get() = binding!!

    /**
     * Set in onCreateView by casting abstractActivity, so the cast fails if the host is not a
     * PhonePaymentActivity.
     */
    private lateinit var activity: PhonePaymentActivity
    /**
     * Balance handed back by finishWithSaldo; null when neither the activity nor saved state
     * provided one.
     */
    private var saldo: Double? = null

    private fun setupWebView() {
        val webSettings = requireBinding.webView.settings

        requireBinding.webView.webChromeClient = object : WebChromeClient() {
            // Shows the page's alert() text in the app's own dialog and returns true so the
            // WebView shows nothing itself; the page's script stays paused until result.confirm()
            // runs on dismiss.
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                LoggerService.logDebug("ClaveSytezaFragment", "Mostrando alert desde webview con mensaje: $message")

                abstractActivity.alertDialogsFactory.createSimpleAlert(
                    CydaBexApp.S.withKey.check.popup.error.title,
                    message
                ).apply {
                    setOnDismissListener {
                        LoggerService.logDebug("ClaveSytezaFragment", "Alert cerrado")
                        result.confirm()
                    }
                }.show()
                return true
            }
        }

        // Fixes text scaling at 100 percent so the page does not follow the system font size.
        webSettings.textZoom = 100
        webSettings.javaScriptEnabled = true

        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.loadWithOverviewMode = false
        webSettings.useWideViewPort = false
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR)

        // Accepts cookies from domains other than the top page's, for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(requireBinding.webView, true)

        requireBinding.webView.webViewClient = object : WebViewClient() {
            private val redsysTag = "WEBVIEW_REDSYS"
            private val errorMessage = "Error webview REDSYS"

            // This overload and the string-based one below both feed the same log line through
            // logReceivedError.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                val uri: Uri = request.url

                logReceivedError(view, error.errorCode, error.description.toString(), uri)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)

                val uri = Uri.parse(failingUrl)
                logReceivedError(view, errorCode, description, uri)
            }

            // Produces one line of the form 'Error webview REDSYS |errorCode -2 |description ...
            // |url ...' under redsysTag.
            private fun logReceivedError(view: WebView?, errorCode: Int, description: String?, uri: Uri?) {
                val errorMessageLog = errorMessage +
                        " |errorCode " + errorCode +
                        " |description " + description +
                        " |url " + uri
                LoggerService.logError(redsysTag, errorMessageLog)
            }


            override fun onLoadResource(view: WebView, url: String) {
                LoggerService.logError(redsysTag, "DEBUGGING REDSYS REQUESTS: onLoadResource, url=:$url")
                LoggerService.logInfo(redsysTag, "onLoadResource:$url")
                // Stops interception once the fragment is detached, since processUrl needs the
                // activity.
                if (!isAdded) return
                val uri = Uri.parse(url)
                // The host is lowercased before matching; the leading dot in endsWith keeps a host
                // like xlottoapp.example from matching.
                val host = uri.host?.lowercase()
                // Requests back to the app are handled natively and the page is cleared
                if (host != null && (host == "lottoapp.example" || host.endsWith(".lottoapp.example"))) {
                    processUrl(url)
                    // Replaces the page with an empty document so the intercepted content is not
                    // shown while processUrl runs.
                    view.loadDataWithBaseURL("", "", "text/html", "UTF-8", "")
                    return
                } else if (uri.scheme == "lottoapp") {
                    processUrl(url)
                    view.loadDataWithBaseURL("", "", "text/html", "UTF-8", "")
                    return
                }
                // Reached only for hosts and schemes not intercepted above.
                super.onLoadResource(view, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                LoggerService.logError(redsysTag, "DEBUGGING REDSYS REQUESTS: onPageFinished, url=:$url")
                LoggerService.logInfo(redsysTag, "onPageFinished:$url")
                if (!isAdded) return
                // Runs script that passes the body's text content to window.HtmlViewer.getHtml,
                // which only has an effect if that object is exposed to the page.
                requireBinding.webView.loadUrl("javascript:window.HtmlViewer.getHtml(document.getElementsByTagName('body')[0].textContent);")
                super.onPageFinished(view, url)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                LoggerService.logError("WEBVIEW", "onReceivedSslError, url ${error.url}")
                // When detached, the request is cancelled without asking.
                if (!isAdded) {
                    handler.cancel()
                    return
                }

                // Both buttons cancel the request; the negative one also closes the activity.
                val builder = AlertDialog.Builder(abstractActivity)
                builder.setMessage(CydaBexApp.S.withKey.error.server.sslCertificate)
                builder.setPositiveButton(CydaBexApp.S.withKey.payments.load.success.action) { _, _ -> handler.cancel() }
                builder.setNegativeButton(CydaBexApp.S.withKey.games.play.dialogConfirmPlay.buttonCancel) { _, _ ->
                    handler.cancel()
                    abstractActivity.finish()
                }

                val dialog = builder.create()
                // Avoids showing a dialog over an activity that is already closing.
                if (!abstractActivity.isFinishing) dialog.show()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                LoggerService.logError(redsysTag, "DEBUGGING REDSYS REQUESTS: shouldOverrideUrlLoading (redirect), url=:$url")
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    private fun cancelOperation() {
        // Every cancel or failure path returns result code 48 with the same MESSAGE extra.
        abstractActivity.setResult(48, Intent().putExtra("MESSAGE", CydaBexApp.S.withKey.payments.phone.operationCancelled))
        abstractActivity.finish()
    }

    private fun finishWithSaldo() {
        // Reuses the activity's launching intent as the result data, with the balance under
        // SALDO_KEY.
        abstractActivity.intent.putExtra("SALDO_KEY", this.saldo)
        abstractActivity.setResult(47, abstractActivity.intent)
        abstractActivity.finish()
    }

    fun processUrl(url: String) {
        // Query string after '?'
        val jwt = url.substring(url.indexOf('?') + 1)
        if (url.startsWith("lottoapp://")) {
            // Only an error query on the home path cancels; the error text is not passed on, so
            // the result carries the generic cancellation message.
            if (url.startsWith("lottoapp://home?") && jwt.startsWith("error=")) {
                try {
                    val error = URLDecoder.decode(jwt.replace("error=", ""), "UTF-8")
                } catch (e: Exception) {
                    val error = jwt.replace("error=", "")
                }
                this.cancelOperation()
            } else {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
                abstractActivity.finish()
            }
            return
        }
        // For host-matched URLs, the query string is sent to confirmPhonePayment in the
        // background; an ok RestOperation finishes with the balance, while a null or failed one
        // cancels.
        activity.launchInBackground({ activity.boletosService.confirmPhonePayment(jwt) },
            object : CRCydaBexObserver<RestOperation>(activity) {
                override fun onNext(restOperation: RestOperation?) {
                    if (restOperation != null && restOperation.isOk) {
                        finishWithSaldo()
                    } else {
                        cancelOperation()
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerService.logVerbose("ClaveSytezaFragment", "onCreateView")
        binding = ClaveSytezaFragmentBinding.inflate(inflater, container, false)

        activity = abstractActivity as PhonePaymentActivity
        // Initial balance from the activity; saved state, when present, replaces it on the next
        // line.
        this.saldo = activity.getSaldo()

        // onReadArguments sets saldo to null when the bundle lacks SALDO_KEY.
        if (savedInstanceState != null) onReadArguments(savedInstanceState)

        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored only when non-null, so a restore without a balance leaves saldo null.
        saldo?.let { outState.putDouble("SALDO_KEY", it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The clients must be in place before loading so that callbacks for the first page are
        // seen.
        this.setupWebView()

        val activity = abstractActivity

        if (activity != null) {
            // Requires the activity to supply a load with html; a null at either step throws.
            requireBinding.webView.loadData((activity as PhonePaymentActivity).getPhonePaymentLoad()?.html!!, "text/html", "UTF-8")
        }
    }

    override fun onReadArguments(args: Bundle?) {
        LoggerService.logVerbose("ClaveSytezaFragment", "restoreFragment")
        // A missing bundle or key gives null rather than 0.0.
        saldo = args?.takeIf { it.containsKey("SALDO_KEY") }?.getDouble("SALDO_KEY")
    }
}
