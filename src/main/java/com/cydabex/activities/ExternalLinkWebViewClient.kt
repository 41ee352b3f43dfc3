/*
 * Routes navigation inside a WebView: mailto links open a mail app through an ACTION_SENDTO
 * intent, tel links open the dialer through ACTION_DIAL, and every other link is loaded back into
 * the same view. When no app can take a mail or phone intent, a short toast with an error title is
 * shown instead. After each page loads, the view scrolls to the element named by the URL fragment.
 * The activity reference is used both to start the intents and as the toast context.
 */
package com.cydabex.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import org.json.JSONObject
import binding.ActivityWebViewBinding
import com.cydabex.CydaBexApp
import com.cydabex.utils.ToastHelper

class ExternalLinkWebViewClient(
    private val binding: ActivityWebViewBinding,
    private val activity: WebViewActivity
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String) {
        // Scroll to the element named by the URL fragment
        if (url.contains("#")) {
            // Takes the text between the first '#' and the next '?'; for page.html#faq?x=1 the
            // anchor is faq.
            val anchorName = url.substringAfter("#").substringBefore("?")
            // JSONObject.quote wraps the anchor in a quoted, escaped string literal, so quotes or
            // backslashes in the fragment cannot break the script.
            val script = "document.getElementById(${JSONObject.quote(anchorName)}).scrollIntoView();"
            binding.webView.evaluateJavascript(script, null)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.url?.let {
            if (it.toString().startsWith("mailto:")) {
                try {
                    val intent = Intent(Intent.ACTION_SENDTO, it)
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ToastHelper.makeToast(
                        activity,
                        CydaBexApp.strings.withKey.check.popup.error.title,
                        Toast.LENGTH_SHORT
                    )?.show()
                }
            } else if (it.toString().startsWith("tel:")) {
                try {
                    val intent = Intent(Intent.ACTION_DIAL, it)
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ToastHelper.makeToast(
                        activity,
                        CydaBexApp.strings.withKey.check.popup.error.title,
                        Toast.LENGTH_SHORT
                    )?.show()
                }
            } else {
                view?.loadUrl(it.toString())
            }
        }
        // Returns true for every request, including a null one, so the WebView never loads a URL
        // on its own; links load only through the explicit loadUrl above.
        return true
    }
}
