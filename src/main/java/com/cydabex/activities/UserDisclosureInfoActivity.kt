/*
 * Shows a disclosure page in a WebView with accept and dismiss buttons, and reports the choice to
 * the caller as RESULT_OK or RESULT_CANCELED. Callers start it through the companion helpers,
 * which pick the page with an intent extra. SELECT_GPS loads the location disclosure and anything
 * else loads the contact disclosure, both through the injected cache service. The helpers also
 * dismiss a progress dialog held by a BaseActivity caller. A static flag, set in onCreate and
 * cleared in onDestroy, lets other code ask whether the screen is showing.
 */
package com.cydabex.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.binding.ActivitySharedPromoBinding
import app.binding.ButtonsUserDisclosureBinding
import app.binding.ContentUserDisclosureBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.services.CacheDisclosuresService
import javax.inject.Inject
import logging.Logger

class UserDisclosureInfoActivity : BaseActivity() {

    private lateinit var binding: ActivitySharedPromoBinding
    private lateinit var contentBinding: ContentUserDisclosureBinding
    private lateinit var buttonsBinding: ButtonsUserDisclosureBinding

    @Inject
    lateinit var cacheService: CacheDisclosuresService


    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.info("UserDisclosureInfoActivity", "onCreate")

        val app = application as CydaBexApp

        // Injection happens first, so cacheService is set before it is used further down.
        app.appComponent.inject(this)

        super.onCreate(savedInstanceState)
        isActive = true
        // Only the presence of SELECT_GPS matters; an intent without it, such as the one from
        // launchForResult, falls back to the contact disclosure.
        val type =
            if (intent != null && intent.hasExtra("SELECT_GPS")) "SELECT_GPS" else "SELECT_CONTACT"
        binding = ActivitySharedPromoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backgroundView.setBackgroundResource(R.drawable.background_waves)

        // Both bindings attach into the shared layout's containers (attachToParent true), so their
        // views are already in the hierarchy.
        contentBinding = ContentUserDisclosureBinding.inflate(layoutInflater, binding.containerInfo, true)
        buttonsBinding = ButtonsUserDisclosureBinding.inflate(layoutInflater, binding.containerButtons, true)

        // The close icon and the dismiss button share this listener, so both report
        // RESULT_CANCELED.
        val dismissWithCancel = View.OnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.closeButton.setOnClickListener(dismissWithCancel)
        buttonsBinding.dismissButton.setOnClickListener(dismissWithCancel)

        buttonsBinding.acceptButton.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

        contentBinding.webView.settings.setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; es-ES; rv:1.9.0.4) Gecko/20100101 Firefox/4.0")
        contentBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the spinner once any page finishes loading.
                contentBinding.progressBar.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                //Here we will handle the http and https URLs
                return if (request.url.scheme == "http" || request.url.scheme == "https") {
                    view.loadUrl(request.url.toString())
                    false
                } else true
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                //Here we will handle the http and https URLs
                return if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url)
                    false
                } else true
            }
        }

        if ("SELECT_GPS" == type) {
            cacheService.loadGpsDisclosure(this, contentBinding.webView)
        } else if ("SELECT_CONTACT" == type) {
            cacheService.loadAgendaDisclosure(this, contentBinding.webView)
        }

        // A colour of zero is fully transparent, so the wave background shows through the page.
        contentBinding.webView.setBackgroundColor(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the flag is static, it covers every instance, and isShowing returns false once
        // any instance is destroyed.
        isActive = false
    }

    companion object {
        private var isActive = false

        /**
         * Only BaseActivity callers hold a progressDialog; it is dismissed and set to null so
         * later code sees that none is shown.
         */
        private fun dismissProgressDialog(activity: Activity) {
            if (activity is BaseActivity) {
                activity.progressDialog?.let {
                    it.dismiss()
                    activity.progressDialog = null
                }
            }
        }

        fun isShowing(): Boolean {
            return isActive
        }

        /**
         * Started from the activity itself, so the result returns to that activity's
         * onActivityResult under requestCode.
         */
        fun startForContact(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, UserDisclosureInfoActivity::class.java)
            intent.putExtra("SELECT_CONTACT", true)
            activity.startActivityForResult(intent, requestCode)
            dismissProgressDialog(activity)
        }

        /**
         * No extra is added, so the screen shows the contact disclosure; the result is delivered
         * to the fragment.
         */
        fun launchForResult(activity: Activity, fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                Intent(activity, UserDisclosureInfoActivity::class.java),
                requestCode
            )
            dismissProgressDialog(activity)
        }

        /**
         * Started from the fragment, so the result goes to it; the caller's progress dialog is
         * dismissed only after the launch call returns.
         */
        fun startForGps(activity: Activity, fragment: Fragment, requestCode: Int) {
            val intent = Intent(activity, UserDisclosureInfoActivity::class.java)
            intent.putExtra("SELECT_GPS", true)
            fragment.startActivityForResult(intent, requestCode)
            dismissProgressDialog(activity)
        }
    }
}
