/*
 * Shows HTML taken from the "HTML" intent extra in a WebView and closes when the page redirects.
 * It reuses the bank account layout binding, and onCreate must create that binding before
 * loadRefreshPage touches the WebView. A back redirect closes with the default result, a success
 * redirect with 62, and a missing extra leaves the page blank.
 */
package com.cydabex.paymentMethod.activities

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.os.Bundle
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import app.binding.ActivityAddPaymentMethodNewBankAccountBinding
import logging.Logger

/**
 * Activity to refresh the token of a bank account payment method
 */
class RefreshTokenForBankAccountPaymentMethod : AbstractActivity() {

    private val logTag: String = "RefreshTokenForBankAccountPaymentMethod"

    private lateinit var binding: ActivityAddPaymentMethodNewBankAccountBinding

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadRefreshPage() {
        // Scripts in the passed HTML run only with JavaScript enabled, which is why the method
        // suppresses the lint warning.
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                Logger.debug(logTag, "shouldOverrideUrlLoading")
                Logger.e(logTag, "URL: ${request?.url}")

                // A substring match on the full URL; back is checked before success, and returning
                // true keeps the WebView from loading the URL.
                if (request?.url?.toString()?.contains("/redirect/back") == true) {
                    finish()
                    return true
                }
                if (request?.url?.toString()?.contains("/redirect/success") == true) {
                    setResult(62)
                    finish()
                    return true
                }

                // Any other URL is loaded in this WebView as usual.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        val htmlRaw = intent.getStringExtra("HTML")
        htmlRaw?.let {
            // Unlike the add screen, which turns these into line breaks, this drops both real
            // newlines and escaped backslash-n sequences; for example a\nb becomes ab. Escaped
            // quotes become plain quotes.
            val htmlCorrect = htmlRaw.replace("\n","")
                .replace("\\n","")
                .replace("\\\"","\"")

            // The data is loaded with no base URL and no history URL.
            binding.webview.loadDataWithBaseURL(
                null, htmlCorrect, "text/html", "UTF-8", null
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug(logTag, "onCreate")
        super.onCreate(savedInstanceState)

        binding = ActivityAddPaymentMethodNewBankAccountBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setupDefaultToolbar(CydaBexApp.strings.withKey.payments.creditCard.loadMoney,
            binding.toolbar.root)

        binding.toolbar.actionbarExtra.visibility = View.GONE

        loadRefreshPage()
    }
}
