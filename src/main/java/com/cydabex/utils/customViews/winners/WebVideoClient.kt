/*
 * Web view client that handles the video dialog's loading states and restricts what the video page
 * offers. When the page first shows content, it swaps the progress bar for the web view and
 * reveals the dialog's close button. When loading finishes, it injects script that hides the
 * native controls, reports the end of playback through the Android bridge, and removes the
 * download, speed, casting and fullscreen options. It intercepts navigation: the request overload
 * shows an error dialog, while the string overload closes the dialog for URLs that do not contain
 * the dialog's url.
 */
package com.cydabex.utils.customViews.winners

import android.app.Dialog
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.cydabex.utils.customViews.LollipopFixedWebView

class WebVideoClient(
    private val progressBar: ProgressBar,
    private val webView: LollipopFixedWebView,
    private val webVideoDialog: WebVideoDialog,
    private val dialog: Dialog,
) : WebViewClient() {
    override fun onPageCommitVisible(
        view: WebView?,
        url: String?,
    ) {
        super.onPageCommitVisible(view, url)
        progressBar.visibility = View.GONE
        webView.visibility = View.VISIBLE
        val closeButton = webVideoDialog.btClose
        closeButton.visibility = View.VISIBLE
    }

    override fun onPageFinished(
        view: WebView?,
        url: String,
    ) {
        // Controls start hidden here, and the dialog's touch listener turns them back on.
        webView.loadUrl("javascript:(function() { document.querySelector('video').controls = false; })()")

        view?.evaluateJavascript(
            """
                (function() {
                    var video = document.getElementsByTagName('video')[0]; 
                    video.onended = function() {    
                        window.Android.onVideoEnded(); 
                    };
                    video.setAttribute('controlsList', 'nodownload noplaybackrate noremoteplayback'); 
                    var style = document.createElement('style'); style.innerHTML = '${hideFullscreenButton()}'; 
                    document.head.appendChild(style);
                })()
                """.trimMargin(),
        ) { result ->
            ignoreJsResult(result)
        }
    }

    private fun ignoreJsResult(result: String) {}

    private fun hideFullscreenButton() = "video::-webkit-media-controls-fullscreen-button { display: none !important; }"

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        webVideoDialog.showErrorDialog()
        return true
    }

    /**
     * Both overloads return true, so the web view never follows a navigation itself.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String,
    ): Boolean {
        if (!url.contains(webVideoDialog.url)) {
            dialog.dismiss()
        }
        return true
    }
}
