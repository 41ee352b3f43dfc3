/*
 * Shows a web page in a WebView under a toolbar title, both read from the launching intent that
 * createIntent builds. onCreate adds a timestamp query to the URL before loading it, and the
 * nested client then handles every navigation. mailto and tel links go to external apps through
 * intents, with a toast when no app accepts them, and all other links load in the same WebView.
 * After each page finishes, a fragment in the URL is used to scroll to the element with that id.
 */
package com.cydabex.activities

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.binding.WebviewActivityBinding
import com.cydabex.CydaBexApp
import com.cydabex.utils.ToastUtils
import org.json.JSONObject

class WebViewActivity : AbstractActivity() {

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WebviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The non-null assertion throws if the activity is started without extras, so callers
        // should build the intent with createIntent, which always sets TITLE and URL.
        setupDefaultToolbar(intent.extras!!.getString("TITLE"), binding.actionbarCustomviewSimple.root)

        binding.webview.settings.userAgentString = "Mozilla/5.0 (X11; U; Linux i686; es-ES; rv:1.9.0.4) Gecko/20100101 Firefox/4.0"
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = WebViewClientImpl(binding, this)
        binding.webview.loadUrl("${intent.extras!!["URL"]}?timestamp=${System.currentTimeMillis()}")
    }

    private class WebViewClientImpl(private val binding: WebviewActivityBinding, private val activity: WebViewActivity) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String) {
            // Scroll to the element named by the URL fragment
            if (url.contains("#")) {
                val anchor = url.substringAfter("#").substringBefore("?")
                // JSONObject.quote wraps the decoded id in double quotes and escapes it, so it
                // reaches getElementById as a JavaScript string literal.
                binding.webview.evaluateJavascript("document.getElementById(${JSONObject.quote(Uri.decode(anchor))}).scrollIntoView();", null)
            }
        }

        /**
         * Returning true means the WebView never follows a link by itself, so ordinary links are
         * loaded again explicitly with loadUrl, and a null request leaves the navigation
         * cancelled.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.url?.let { url ->
                if (url.toString().startsWith("mailto:")) {
                    try {
                        val intent = Intent(Intent.ACTION_SENDTO, url)
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        ToastUtils.makeToast(activity, CydaBexApp.S.withKey.check.popup.error.title, Toast.LENGTH_SHORT)?.show()
                    }
                } else if (url.toString().startsWith("tel:")) {
                    try {
                        val intent = Intent(Intent.ACTION_DIAL, url)
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        ToastUtils.makeToast(activity, CydaBexApp.S.withKey.check.popup.error.title, Toast.LENGTH_SHORT)?.show()
                    }
                } else {
                    view?.loadUrl(url.toString())
                }
            }
            return true
        }
    }

    companion object {
        /**
         * The extra keys must match the "URL" and "TITLE" keys that onCreate reads.
         */
        fun createIntent(ctx: Context, title: String, url: String): Intent {
            val intent = Intent(ctx, WebViewActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("TITLE", title)
            return intent
        }
    }

}
