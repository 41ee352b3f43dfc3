/*
 * Plays a video page full-screen in a dialog with a WebView, closing it when the video ends, the
 * page navigates elsewhere or the user taps close. newInstance stores the URL in the arguments and
 * the setArguments override copies it into url before onCreateDialog loads it. Once content is
 * visible the spinner gives way to the page; when loading finishes, injected script hides the
 * controls and reports the end of playback through the Android interface. A touch turns the
 * controls back on.
 */
package com.cydabex.utils.customViews.winners

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.fragments.AbstractDialogFragment
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ImageViewCydaBex
import com.cydabex.utils.customViews.LollipopFixedWebView
import javax.inject.Inject

open class FullDialogWebviewVideoWinners : AbstractDialogFragment() {
    private lateinit var view: View
    private lateinit var btClose: ImageViewCydaBex
    @Inject
    lateinit var fontUtils: FontsUtils
    /**
     * Stays empty when no URL argument was given.
     */
    private var url: String = ""

    /**
     * Reading the URL here fills url as soon as newInstance assigns the arguments.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            readUrlArgument(it)
        }
    }

    private fun readUrlArgument(arguments: Bundle) {
        url = arguments.getString("URL") ?: ""
    }

    /**
     * Shown when the page tries to navigate; its button closes only this message, not the video
     * dialog.
     */
    private fun showDialogError() {
        val messageDialog = CustomDialog.buildDialog(
            CustomDialogConfig.build(
                requireActivity(),
                CydaBexApp.S.withKey.trustToPlay.winners.loadVideoError.title,
                CydaBexApp.S.withKey.trustToPlay.winners.loadVideoError.body,
                CydaBexApp.S.withKey.trustToPlay.winners.loadVideoError.action,
                "",
                R.layout.dialog_banner_confianza_video_error
            ).apply {
                showProgress = true
                setOkListener(object : ICustomDialogOkListener {
                    override fun ok(dialog: Dialog) {
                        dialog.dismiss()
                    }

                    override fun showProgressOnClick(): Boolean {
                        return true
                    }
                })
            },
            requireContext(),
            fontUtils
        )
        messageDialog.show()
    }

    /**
     * Injection must come first, because showDialogError passes fontUtils on and reading the
     * lateinit field before injection would throw.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        (requireActivity().application as CydaBexApp).component
            .inject(this)

        val inflater = requireActivity().layoutInflater
        view = inflater.inflate(R.layout.activity_webview_winners, null, false)

        val webview = view.findViewById<LollipopFixedWebView>(R.id.webview)
        val pbar = view.findViewById<ProgressBar>(R.id.progress)
        btClose = view.findViewById<ImageViewCydaBex>(R.id.close)

        val dialog = Dialog(requireActivity())
        webview.settings.userAgentString =
            "Mozilla/5.0 (X11; U; Linux i686; es-ES; rv:1.9.0.4) Gecko/20100101 Firefox/4.0"
        // Lets the video start without a tap.
        webview.settings.mediaPlaybackRequiresUserGesture = false

        webview.settings.javaScriptEnabled = true

        webview.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // Every navigation that reaches this overload is blocked and reported with the
                // error dialog.
                showDialogError()
                return true
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, urlwebview: String): Boolean {
                // Other URLs close the dialog, and returning true keeps the WebView from loading
                // any of them itself.
                if (!urlwebview.contains(url)) {
                    dialog.dismiss()
                }

                return true
            }

            // Runs once the new page can be drawn, so the spinner is replaced by the page and the
            // close button.
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                pbar.visibility = View.GONE
                webview.visibility = View.VISIBLE
                btClose.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String) {
                // Hides the native controls first; the script below ties the end of playback to
                // JavaScriptInterface, removes the download, playback rate and remote playback
                // options, and hides the fullscreen button with injected CSS.
                webview.loadUrl("javascript:(function() { document.querySelector('video').controls = false; })()")
                view?.evaluateJavascript(
                    """
                (function() {
                    var video = document.getElementsByTagName('video')[0]; 
                    video.onended = function() {    
                        window.Android.onVideoEnded(); 
                    };
                    video.setAttribute('controlsList', 'nodownload noplaybackrate noremoteplayback'); 
                    var style = document.createElement('style'); style.innerHTML = '${"video::-webkit-media-controls-fullscreen-button { display: none !important; }"}'; 
                    document.head.appendChild(style);
                })()
                """.trimMargin()
                ) { _ -> }
            }
        }

        webview.webChromeClient = object : WebChromeClient() {
            // A 1x1 bitmap replaces the placeholder the WebView draws before the video starts.
            override fun getDefaultVideoPoster(): Bitmap {
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }
        }

        webview.setOnTouchListener { _, _ ->
            webview.loadUrl("javascript:(function() { document.querySelector('video').controls = true; })()")
            // Returning false lets the touch still reach the page after the controls are turned
            // back on.
            false
        }


        webview.loadUrl(url)
        // The name must match window.Android used by the injected script.
        webview.addJavascriptInterface(JavaScriptInterface(), "Android")

        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(view)
            window!!.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                // API 30 and later hide the status bar through the insets controller; older
                // versions use the deprecated system UI flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    dialog.window?.insetsController?.hide(WindowInsets.Type.statusBars())
                } else {
                    @Suppress("DEPRECATION")
                    dialog.window?.decorView?.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }

                setBackgroundDrawableResource(R.drawable.shape_video_expanded_background)
            }
        }

        // A click on the root view or on the close button closes the dialog.
        view.setOnClickListener { dialog.dismiss() }
        btClose.setOnClickListener { dialog.dismiss() }

        return dialog
    }


    /**
     * Its methods are called by the WebView on a background thread; dialog is the fragment's
     * dialog and may be null.
     */
    inner class JavaScriptInterface {
        @JavascriptInterface
        fun onVideoEnded() {
            dialog?.dismiss()
        }
    }

    companion object {

        private fun putUrl(bundle: Bundle, url: String): Bundle {
            bundle.putString("URL", url)
            return bundle
        }

        /**
         * Creating the fragment through this method makes the URL reach setArguments.
         */
        fun newInstance(url: String): FullDialogWebviewVideoWinners {
            return FullDialogWebviewVideoWinners().apply {
                val arguments = putUrl(Bundle(), url)
                this.arguments = arguments
            }
        }
    }

}
