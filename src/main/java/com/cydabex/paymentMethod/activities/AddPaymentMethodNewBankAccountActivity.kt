/*
 * Fetches a web form for adding a bank account and shows it in a WebView, then reports how it
 * ended to the calling screen through result codes. onCreate builds the layout and toolbar before
 * calling loadBankAccountPage, which needs the binding. loadBankAccountPage installs the
 * WebViewClient before it requests the HTML, so redirects from the loaded page are already
 * intercepted. A redirect URL, a failed request or an ERROR response closes the activity, with
 * result code 60 or 61 or the default result; the one exception is an ERROR with complete user
 * data, which shows a dialog first.
 */
package com.cydabex.paymentMethod.activities

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.os.Bundle
import android.app.Dialog
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.services.dto.ExternalPaymentMethodRestOperation
import com.cydabex.utils.rx.RxErrorObserver
import app.binding.ActivityAddPaymentMethodNewBankAccountBinding
import dialogs2.ConfirmCallback
import logging.Logger

class AddPaymentMethodNewBankAccountActivity : AbstractActivity(){

    private val logTag: String = "AddPaymentMethodNewBankAccountActivity"

    private lateinit var binding: ActivityAddPaymentMethodNewBankAccountBinding

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadBankAccountPage() {
        // Scripts in the returned HTML run only with JavaScript enabled, which is why the method
        // suppresses the lint warning.
        binding.webview.settings.javaScriptEnabled = true

        // The progress bar is shown each time a page starts and hidden when it finishes or reports
        // an error, so a failed load also clears it.
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                binding.progressBar.visibility = View.GONE
                super.onReceivedError(view, request, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                Logger.debug(logTag, "shouldOverrideUrlLoading")
                Logger.e(logTag, "URL: ${request?.url}")

                // The checks are substring matches on the full URL, tried in the order back,
                // error, success, so a URL that contains two of them takes the first; for example
                // ".../redirect/success?id=1" passes the first two checks and sets 60. Returning
                // true keeps the WebView from loading the URL.
                if (request?.url?.toString()?.contains("/redirect/back") == true) {
                    // No setResult call here, so the caller gets the activity's default result.
                    finish()
                    return true
                }

                if (request?.url?.toString()?.contains("/redirect/error") == true) {
                    this@AddPaymentMethodNewBankAccountActivity.setResult(61)
                    finish()
                    return true
                }

                if (request?.url?.toString()?.contains("/redirect/success") == true) {
                    this@AddPaymentMethodNewBankAccountActivity.setResult(60)
                    finish()
                    return true
                }

                // Any other URL gets the default handling, which loads it in this WebView.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        // The repository call is passed as a lambda, and its outcome reaches the observer below
        // through onSuccess2 or onError2.
        launchInBackground({ agendaRepository.obtainUrlToAddExternalPaymentMethod2() },
            object : RxErrorObserver<ExternalPaymentMethodRestOperation?>(this@AddPaymentMethodNewBankAccountActivity) {
                override fun onSuccess2(externalPaymentMethodRestOperation: ExternalPaymentMethodRestOperation?) {
                    Logger.debug(logTag, "onSuccess")
                    super.onSuccess2(externalPaymentMethodRestOperation)

                    // Inside this branch the response is known to be non-null. With incomplete
                    // user data the screen closes at once with 61. Otherwise the server message is
                    // shown and the screen closes only when the dialog is confirmed.
                    if (externalPaymentMethodRestOperation?.status == "ERROR") {
                        if(!agendaRepository.userHasAllDataNeededForTrustly2()) {
                            this@AddPaymentMethodNewBankAccountActivity.setResult(61)
                            finish()
                        }else {
                            createDialogWithListener(externalPaymentMethodRestOperation.message,
                                object : ConfirmCallback {
                                    override fun ok(dialog: Dialog) {
                                        finish()
                                    }

                                    override fun showProgressOnClick(): Boolean {
                                        return false
                                    }
                                },
                                true
                            ).show()
                        }
                    } else {
                        Logger.debug(logTag, "Will load html")

                        // Any other status, and also a null response, ends up here; if the html is
                        // null, nothing is loaded and the activity stays open.
                        val html: String? = externalPaymentMethodRestOperation?.objectWithHtml?.html
                        html?.let {
                            // Turns the escaped two-character sequences backslash-n and
                            // backslash-quote into a real newline and a quote; for example the
                            // text a\nb becomes a, a line break, then b.
                            val htmlStringCorrect = it.replace("\\n","\n").replace("\\\"","\"")

                            // Because '.' stops at line breaks and '.*' is greedy, this removes
                            // the last '#' after "address1:" on the same line; for example
                            // "address1: Main St #" becomes "address1: Main St ".
                            val htmlRegex = "(address1:.*)#".toRegex()
                            val htmlStringCorrectWithoutHash = htmlRegex.replace(htmlStringCorrect, "$1")

                            binding.webview.loadData(htmlStringCorrectWithoutHash, "text/html", "UTF-8")
                        }

                    }
                }

                // A failed request ends the screen with the same code 61 as an error redirect.
                override fun onError2(e: Throwable) {
                    super.onError2(e)
                    this@AddPaymentMethodNewBankAccountActivity.setResult(61)
                    finish()
                }
            })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug(logTag, "onCreate")

        super.onCreate(savedInstanceState)

        binding = ActivityAddPaymentMethodNewBankAccountBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setupDefaultToolbar(CydaBexApp.strings.withKey.payments.load.addMethod.trustly.title,
            binding.toolbar.root)

        binding.toolbar.actionbarExtra.visibility = View.GONE

        loadBankAccountPage()
    }
}
