/*
 * Full-screen dialog fragment that plays a video page in a web view. newInstance puts the url into
 * the arguments bundle, and the setArguments override copies it into url at once, so url is ready
 * when onCreateDialog loads it. onCreateDialog builds the dialog and wires up WebVideoClient,
 * which reads url and btClose back from this fragment. It also sets the chrome client, a touch
 * listener and the Android JavaScript bridge, then hides the status bar. The dialog closes on a
 * click on its root view or the close button, when the video ends, or when navigation leaves the
 * page.
 */
package com.cydabex.utils.customViews.winners

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.webkit.JavascriptInterface
import android.widget.ProgressBar
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.utils.FontManager
import com.cydabex.utils.ImageViewCydaBex
import com.cydabex.utils.customViews.LollipopFixedWebView
import dialogs2.CustomDialog
import dialogs2.DialogConfig
import app.fragments.AbstractDialogFragment
import javax.inject.Inject

open class WebVideoDialog : AbstractDialogFragment() {

    @Inject
    lateinit var fontUtils: FontManager

    private lateinit var view: View
    /**
     * Set from the URL argument, or empty if that key is missing. The web view loads it, and
     * WebVideoClient uses it to decide which navigations close the dialog.
     */
    internal var url: String = ""
    /**
     * Assigned in onCreateDialog. WebVideoClient reveals it when the page commits, so it must
     * exist before any page callback.
     */
    internal lateinit var btClose: ImageViewCydaBex

    /**
     * Turns back on the native controls that WebVideoClient hides when the page finishes.
     * Returning false leaves the touch to the web view's normal handling.
     */
    private fun onWebViewTouch(
        webView: LollipopFixedWebView,
        view: View,
        event: MotionEvent,
    ): Boolean {
        // This allows to get controls working within WebView
        webView.loadUrl("javascript:(function() { document.querySelector('video').controls = true; })()")
        return false
    }

    private fun dismissDialogOnTap(dialog: Dialog, v: View) = dialog.dismiss()

    private fun dismissDialogOnClose(dialog: Dialog, v: View) {
        dialog.dismiss()
    }

    /**
     * Each assignment of arguments, including the one in newInstance, refreshes url. A null bundle
     * keeps the previous value.
     */
    override fun setArguments(arguments: Bundle?) {
        super.setArguments(arguments)
        arguments?.let {
            readUrlArgument(it)
        }
    }

    private fun readUrlArgument(arguments: Bundle) {
        this.url = arguments.getString(URL) ?: ""
    }

    /**
     * Injection runs first because showErrorDialog, which WebVideoClient can trigger, needs
     * fontUtils.
     */
    @SuppressLint("NewApi", "ClickableViewAccessibility", "SetJavaScriptEnabled")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        (requireActivity().application as CydaBexApp)
            .component
            .injectWinnersItemView(this)

        view = requireActivity().layoutInflater.inflate(R.layout.activity_webview_winners, null, false)

        val videoWebView = view.findViewById<LollipopFixedWebView>(R.id.webview)
        val bar = view.findViewById<ProgressBar>(R.id.progress)
        btClose = view.findViewById(R.id.close)

        val dialog = Dialog(requireActivity())
        // Replaces the web view's default user agent with a fixed desktop browser string.
        videoWebView.settings.userAgentString =
            "Mozilla/5.0 (X11; U; Linux i686; es-ES; rv:1.9.0.4) Gecko/20100101 Firefox/4.0"

        videoWebView.settings.mediaPlaybackRequiresUserGesture = false
        videoWebView.settings.javaScriptEnabled = true

        videoWebView.webViewClient = WebVideoClient(
            progressBar = bar,
            webView = videoWebView,
            webVideoDialog = this,
            dialog = dialog,
        )
        videoWebView.webChromeClient = WebVideoChromeClient()
        videoWebView.setOnTouchListener { view, event ->
            onWebViewTouch(videoWebView, view, event)
        }
        videoWebView.loadUrl(url)
        // Exposes the bridge as window.Android, the name the script injected in onPageFinished
        // calls when the video ends.
        videoWebView.addJavascriptInterface(VideoJsBridge(), "Android")

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)

        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        hideSystemBars(dialog)

        dialog.window!!.setBackgroundDrawableResource(R.drawable.shape_video_expanded_background)

        view.setOnClickListener { v -> dismissDialogOnTap(dialog, v) }

        btClose.setOnClickListener { v -> dismissDialogOnClose(dialog, v) }

        return dialog
    }

    /**
     * API 30 and above use the window insets controller, and older versions fall back to the
     * system UI flags. Both branches hide only the status bar.
     */
    private fun hideSystemBars(dialog: Dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog.window?.insetsController?.hide(
                WindowInsets.Type.statusBars(),
            )
        } else {
            // Set the content to appear under the system bars so that content
            // doesn't resize when the system bars hide and show, and hide the status bar.
            dialog.window?.decorView
                ?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    /**
     * Un error ha ocurrido al cargar el video, mostramos
     * el siguiente diálogo y le damos al usuario la opción de cerrar.
     */
    internal fun showErrorDialog() {
        // Builds the error dialog from localized title, body and action strings with its own
        // layout. It opens on top of the video dialog, which this method does not close.
        val configBuilder =
            DialogConfig
                .factory
                .create(
                    requireActivity(),
                    CydaBexApp.strings.withKey
                        .trustToPlay.winners.loadVideoError
                        .title,
                    CydaBexApp.strings.withKey
                        .trustToPlay.winners.loadVideoError
                        .body,
                    CydaBexApp.strings.withKey
                        .trustToPlay.winners.loadVideoError
                        .action,
                    "",
                    R.layout.dialog_banner_confianza_video_error,
                )

        // Only the ok action is offered, and DismissDialogCallback closes just this error dialog.
        configBuilder.hideCancelButton = true
        configBuilder.okCallback = DismissDialogCallback()

        val mDialog = CustomDialog.factory.build(configBuilder, requireContext(), fontUtils)
        mDialog.show()
    }

    /**
     * Inner, so page script calling window.Android.onVideoEnded can reach this fragment's dialog.
     */
    inner class VideoJsBridge {
        @JavascriptInterface
        fun onVideoEnded() {
            dialog?.dismiss()
        }
    }

    companion object {
        private const val URL: String = "URL"

        /**
         * Creates the arguments for this fragment
         */
        private fun buildArguments(args: Bundle, url: String): Bundle {
            args.putString(URL, url)
            return args
        }

        /**
         * Assigning arguments goes through the overridden setArguments, so the returned fragment
         * already has url set.
         */
        fun newInstance(url: String): WebVideoDialog {
            val fragment = WebVideoDialog()
            fragment.arguments = buildArguments(Bundle(), url)
            return fragment
        }
    }
}
