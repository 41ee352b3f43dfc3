/*
 * Shows a payment page in a WebView and turns the page's final redirect into an activity result
 * for the hosting SytezaActivity. onCreateView inflates the binding and reads the amount, then
 * onViewCreated configures the WebView and loads the HTML the activity prepared. When a resource
 * load targets the payments host or the appscheme scheme, handleRedirectUrl either finishes with a
 * cancel result, opens the deep link, or asks the session for the PSP response in the background
 * and finishes with code 47 and the amount or code 48. The amount survives recreation through
 * onSaveInstanceState and onArgumentsReceived under SALDO_KEY.
 */
package app.zalvatix

import android.annotation.TargetApi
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
import app.binding.ClaveSytezaBinding
import com.cydabex.CydaBexApp
import com.cydabex.beans.RestOperation
import com.cydabex.fragments.BaseFragment
import com.cydabex.syteza.SytezaActivity
import com.cydabex.utils.rx.RxErrorObserver
import java.net.URLDecoder
import logging.Logger

class SytezaKeyFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ClaveSytezaBinding? = null

    /**
     * Amount returned to the activity on completion; stays null when neither the activity nor
     * saved state supplies one.
     */
    private var saldo: Double? = null
    private lateinit var activity: SytezaActivity

    /**
     * Throws when no view exists, which is why the WebView callbacks check isAdded before touching
     * the binding.
     */
    private val safeBinding: ClaveSytezaBinding get() = binding!!

    private fun setupWebView() {
        val settings = safeBinding.webView.settings

        safeBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult,
            ): Boolean {
                Logger.debug(TAG, "Mostrando alert desde webview con mensaje: $message")

                // Shows the page's alert text in the app's own info dialog; the page stays blocked
                // until the dialog is dismissed.
                val dialog = this@SytezaKeyFragment.getTuActivity().dialogFactory.createInfoDialog(
                    CydaBexApp.strings.withKey.check.popup.error.title,
                    message
                )
                dialog.setOnDismissListener {
                    Logger.debug(TAG, "Alert cerrado")
                    // Confirming the JsResult releases the page script waiting on the alert.
                    result.confirm()
                }
                dialog.show()

                // True tells the WebView the alert is handled here, so it shows no default dialog.
                return true
            }
        }

        // Fixing text zoom at 100 keeps page text at its own size regardless of the system font
        // scale.
        settings.textZoom = 100
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.loadWithOverviewMode = false
        settings.useWideViewPort = false
        settings.defaultZoom = WebSettings.ZoomDensity.FAR
        // Lets pages loaded from other hosts inside this WebView set cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(safeBinding.webView, true)

        safeBinding.webView?.webViewClient = object : WebViewClient() {
            private val logTag = "WEBVIEW_REDSYS"
            private val errorPrefix = "Error webview REDSYS"

            private fun logWebViewError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                uri: Uri?
            ) {
                val error = "$errorPrefix |errorCode $errorCode |description $description |url $uri"

                Logger.error(logTag, error)
            }

            override fun onLoadResource(view: WebView, url: String) {
                Logger.error(logTag, "DEBUGGING REDSYS REQUESTS: onLoadResource, url=:$url")

                Logger.verbose(logTag, "onLoadResource:$url")
                if (!isAdded) {
                    return
                }
                val uri = Uri.parse(url)
                val host = uri.host
                // Matches the host exactly or any subdomain: "a.payments.example" matches, while
                // "xpayments.example" does not, because the suffix check includes the leading dot.
                if (host != null && (host == "payments.example" || host.endsWith(".payments.example"))) {
                    handleRedirectUrl(url)
                    // Replacing the content with an empty page stops the redirected page from
                    // rendering once the redirect has been handled.
                    view.loadDataWithBaseURL("", "", "text/html", "UTF-8", "")
                } else if (uri.scheme != null && uri.scheme == "appscheme") {
                    handleRedirectUrl(url)
                    view.loadDataWithBaseURL("", "", "text/html", "UTF-8", "")
                } else {
                    super.onLoadResource(view, url)
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                Logger.error(logTag, "DEBUGGING REDSYS REQUESTS: onPageFinished, url=:$url")

                Logger.verbose(logTag, "onPageFinished:$url")
                if (!isAdded) {
                    return
                }
                // Runs script in the finished page that passes the body's text content to a
                // window.HtmlViewer object.
                safeBinding.webView.loadUrl("javascript:window.HtmlViewer.getHtml(document.getElementsByTagName('body')[0].textContent);")
                super.onPageFinished(view, url)
            }

            // Newer overload carrying WebResourceError; it and the older overload below both log
            // through logWebViewError.
            @TargetApi(23)
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                val uri = request.url
                val errorCode = error.errorCode
                val description = error.description.toString()
                logWebViewError(view, errorCode, description, uri)
            }


            // When the fragment is detached the load is cancelled at once; otherwise the user gets
            // a dialog in which either button cancels the load and the negative one also closes
            // the activity.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                Logger.error("WEBVIEW", "onReceivedSslError, url " + error.url)
                if (!isAdded) {
                    handler.cancel()
                    return
                }
                val builder = AlertDialog.Builder(tuActivity)
                builder.setMessage(CydaBexApp.strings.withKey.error.server.sslCertificate)
                builder.setPositiveButton(CydaBexApp.strings.withKey.payments.load.success.action) { d, which -> handler.cancel() }
                builder.setNegativeButton(CydaBexApp.strings.withKey.games.play.dialogConfirmPlay.buttonCancel) { d, which ->
                    handler.cancel()
                    tuActivity.finish()
                }
                val dialog = builder.create()
                // Avoids showing a dialog on an activity that is already closing.
                if (!tuActivity.isFinishing) {
                    dialog.show()
                }
            }


            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.error(logTag, "DEBUGGING REDSYS REQUESTS: shouldOverrideUrlLoading (redirect), url=:$url")

                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                val uri = Uri.parse(failingUrl)
                logWebViewError(view, errorCode, description, uri)
            }

        }
    }

    private fun cancelPayment() {
        // Result code 48 carries the localized cancellation message under "MESSAGE".
        tuActivity.setResult(48, Intent().putExtra("MESSAGE", CydaBexApp.strings.withKey.payments.phone.operationCancelled))
        tuActivity.finish()
    }

    private fun completePayment() {
        // The amount is stored in the activity's own launch intent, which is then returned as the
        // result data with code 47.
        tuActivity.intent.putExtra("SALDO_KEY", saldo)
        tuActivity.setResult(47, tuActivity.intent)
        tuActivity.finish()
    }

    fun handleRedirectUrl(url: String) {
        val urlParams = url.substring(url.indexOf('?') + 1)
        if (url.startsWith("appscheme://")) {
            // Only the home link carrying an error query cancels the payment; every other
            // appscheme link is handed to the system as a view intent before the activity
            // finishes.
            if (url.startsWith("appscheme://home?") && urlParams.startsWith("error=")) {
                var message: String
                try {
                    message = URLDecoder.decode(urlParams.replace("error=", ""), "UTF-8")
                } catch (e: Exception) {
                    message = urlParams.replace("error=", "")
                }
                cancelPayment()
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                tuActivity.finish()
            }
        } else {

            // For the payments host the query string goes to getPspResponse off the main thread; a
            // null operation or one that is not ok ends as a cancellation.
            val callback: RxErrorObserver<RestOperation?> = object : RxErrorObserver<RestOperation?>(activity) {

                override fun onSuccess2(operation: RestOperation?) {
                    if (operation != null && operation.isOk) {
                        completePayment()
                    } else {
                        cancelPayment()
                    }
                }
            }

            activity.launchInBackground({ activity.session.getPspResponse(urlParams) }, callback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.info(TAG, "onCreateView")
        // Passing false leaves attaching the view to the fragment manager.
        binding = ClaveSytezaBinding.inflate(inflater, container, false)
        // This fragment must be hosted by SytezaActivity, or the cast throws.
        this.activity = tuActivity as SytezaActivity
        // Default taken from the activity; saved state restored just below overrides it.
        saldo = activity.amount

        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        // safeBinding throws until the next onCreateView.
        binding = null
        super.onDestroyView()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored only when known, so a missing key restores as null in onArgumentsReceived.
        if (saldo != null) {
            outState.putDouble(SALDO_KEY, saldo!!)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupWebView()
        val activity = tuActivity
        if (activity != null) {
            // Loads the activity's prepared HTML directly; the !! throws if paymentLoad or its
            // html is null.
            safeBinding.webView.loadData((activity as SytezaActivity).paymentLoad?.html!!, "text/html", "UTF-8")
        }
    }

    override fun onArgumentsReceived(savedInstance: Bundle?) {
        Logger.info(TAG, "restoreFragment")
        // The containsKey check is needed because getDouble returns 0.0 for a missing key, which
        // would look like a real zero amount.
        this.saldo = savedInstance?.takeIf { it.containsKey(SALDO_KEY) }?.getDouble(SALDO_KEY)
    }

    companion object {
        /**
         * Same string as the intent extra name used in completePayment.
         */
        const val SALDO_KEY = "SALDO_KEY"
        private const val TAG = "ClaveSytezaFragment"
    }
}
