/*
 * Builds a dialog where the user enters a private code, then runs three network calls in a chain:
 * validate the code, activate the promo, and redeem the code with the device's Android ID. Each
 * call starts only from the success callback of the one before it. Results arrive through
 * CydaBexObserver callbacks. Both buttons are hidden while a call is running, and a rejected
 * result or an error shows them again so the user can retry. A successful redeem closes the dialog
 * and opens the returned URL.
 */
package com.cydabex.quadalio.dialogs

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.RestOperation
import com.cydabex.dialogs.DialogBuilder
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.services.QuadalioService
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.rx.CydaBexObserver

class CodigoSyrelixDialogBuilder(private val quadalioService: QuadalioService) : DialogBuilder() {

    private val TAG = "CODIGO_SYRELIX_DIALOG"

    /**
     * These fields are assigned in genDialogView. The callbacks and helpers read them, so that
     * method must run first, or a lateinit access will throw.
     */
    lateinit var btnOk: View
    lateinit var btnCancel: View
    lateinit var textViewWrongCode: TextView
    /**
     * Kept so that a successful redeem can dismiss the dialog from inside its callback.
     */
    lateinit var dialog: CustomDialog

    override fun genDialogView(context: AbstractActivity, dialog: CustomDialog, closeButton: View?, scrollView: ScrollView?): View {

        val contentView = View.inflate(context, R.layout.dialog_codigo_syrelix, null)

        btnCancel = contentView.findViewById(R.id.btnCancel)
        btnOk = contentView.findViewById(R.id.btnOk)
        this.dialog = dialog
        val textViewCode = contentView.findViewById<TextView>(R.id.editText_code)
        textViewWrongCode = contentView.findViewById(R.id.wrong_code)

        btnCancel.setOnClickListener { dialog.dismiss() }
        // Validates the code first; on success the promo is activated and the code redeemed
        btnOk.setOnClickListener {
            // The code is read at click time and passed unchanged to all three calls.
            val code = textViewCode.text.toString()

            // Hiding the buttons blocks a second submit while a call is in flight. It also clears
            // any earlier error text.
            btnCancel.visibility = View.GONE
            btnOk.visibility = View.GONE
            textViewWrongCode.visibility = View.GONE

            LoggerService.info(TAG, "Validating private code...")

            RxUtils.subscribeOnExecutor(quadalioService.validatePrivateCodeSingle(code), object : CydaBexObserver<String>(context) {
                override fun onSuccess(result: String?) {
                    // Only the exact string "OK" counts as valid. Any other non-null result is
                    // shown as the error message, and a null result only brings the buttons back.
                    if ("OK" == result) {
                        LoggerService.info(TAG, "Validation of private code was successful")
                        activatePromo(context, code)
                    } else {
                        LoggerService.info(TAG, "Validation of private code was not successful")
                        if (result!=null) {
                            textViewWrongCode.text = result
                            textViewWrongCode.visibility = View.VISIBLE
                        }
                        btnCancel.visibility = View.VISIBLE
                        btnOk.visibility = View.VISIBLE
                    }
                }

                override fun onError(error: Throwable) {
                    LoggerService.info(TAG, "Error validating private code")
                    showError(error, context)
                }

            })
        }

        return contentView

    }

    private fun activatePromo(context: AbstractActivity, code: String) {
        LoggerService.info(TAG, "Activating promo...")
        RxUtils.subscribeOnExecutor(quadalioService.activatePromoSingle2(code), object : CydaBexObserver<Boolean>(context) {
            // Any successful emission moves on to redeeming, whatever the Boolean value is.
            override fun onSuccess(value: Boolean) {
                LoggerService.info(TAG, "Promo has been activated")
                redeemCodeToJoinSyrelix(context, code)
            }

            override fun onError(error: Throwable) {
                LoggerService.info(TAG, "Error activating promo")
                showError(error, context)
            }
        })
    }

    private fun showError(error: Throwable?, context: AbstractActivity) {
        // Shows a generic toast whatever the error was and restores both buttons. Any error text
        // already on screen is left as it is.
        error?.let { LoggerService.error(TAG, it) }
        Toast.makeText(context, CydaBexApp.strings.withKey.global.errorUnexpected, Toast.LENGTH_LONG).show()
        setActive(false)
        btnCancel.visibility = View.VISIBLE
        btnOk.visibility = View.VISIBLE
    }

    private fun redeemCodeToJoinSyrelix(context: AbstractActivity, code: String) {
        LoggerService.info(TAG, "Redeeming private code...")
        // The Android ID is read from secure settings and sent along with the code.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID);

        RxUtils.subscribeOnExecutor(quadalioService.redeemPrivateCodeSingle2(code, androidId), object : CydaBexObserver<RestOperation?>(context) {
            override fun onSuccess(result: RestOperation?) {
                
                // The message is shown whenever one is present. For example, status "OK" with a
                // null url shows the message and restores the buttons, while "OK" with a url
                // dismisses the dialog.
                if (result != null && result.message != null) {
                    textViewWrongCode.text = result.message
                    textViewWrongCode.visibility = View.VISIBLE
                }
                if (result != null && "OK" == result.status && result.url != null) {
                    dialog.dismiss()
                    LoggerService.info(TAG, "Private code has been redeemed. Opening ${result.url}")
                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    browserIntent.data = Uri.parse(result.url)
                    activity.startActivity(browserIntent)
                } else {
                    LoggerService.info(TAG, "Redeem of private code was not successful")
                    btnCancel.visibility = View.VISIBLE
                    btnOk.visibility = View.VISIBLE
                }
            }

            override fun onError(error: Throwable) {
                LoggerService.info(TAG, "Error redeeming private code")
                showError(error, context)
            }
        })
    }
}
