/*
 * A dialog that takes a private code and chains three SyrelixService requests: validation, promo
 * activation and redemption. Each step subscribes a ProgressSubscriber callback through RxUtils,
 * and only that callback's onSuccess starts the next step, so the requests run in that order.
 * While a request is in flight the Ok and Cancel buttons are hidden, and an error or unsuccessful
 * result shows them again so the user can retry or leave. A successful redemption closes the
 * dialog and opens the returned URL.
 */
package app.syrelix

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import app.services.SyrelixService
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.RestOperation
import com.cydabex.utils.rx.ProgressSubscriber
import com.cydabex.utils.rx.RxUtils
import dialogs.BaseDialogFactory
import dialogs2.CustomDialog
import logging.Logger

class SyrelixCodeDialog(private val quadalioService: SyrelixService) : BaseDialogFactory() {

    /**
     * These are assigned in createContent, and the callbacks read them, so any access before the
     * content is created throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: CustomDialog
    lateinit var textViewWrongCode: TextView
    lateinit var btnOk: View
    lateinit var btnCancel: View

    protected override fun createContent(
        context: AbstractActivity,
        dialog: CustomDialog,
        view: View?,
        scrollView: ScrollView?
    ): View {
        val contentView = View.inflate(context, R.layout.dialog_codigo_syrelix, null)
        btnCancel = contentView.findViewById(R.id.btnCancel)
        btnOk = contentView.findViewById(R.id.btnOk)
        this.dialog = dialog
        val editTextCode = contentView.findViewById<TextView>(R.id.editText_code)
        textViewWrongCode = contentView.findViewById(R.id.wrong_code)

        btnCancel.setOnClickListener { dialog.dismiss() }
        // Flow: validate the code, then activate the promo, then redeem the code
        btnOk.setOnClickListener { v ->
            val text = editTextCode.text.toString()
            // Hiding both buttons blocks a second submission while the chain runs, and any earlier
            // error text is cleared.
            btnCancel.visibility = View.GONE
            btnOk.visibility = View.GONE
            textViewWrongCode.visibility = View.GONE
            Logger.info("CODIGO_SYRELIX_DIALOG", "Validating private code...")
            val validationSingle = quadalioService.validatePrivateCodeSingle(text)
            RxUtils.subscribe(validationSingle, CodeValidationCallback(context, this, text))
        }
        return contentView
    }

    class CodeValidationCallback(
        private val context: AbstractActivity,
        private val syrelixDialog: SyrelixCodeDialog,
        private val code: String
    ) : ProgressSubscriber<String>(context) {
        /**
         * Only the exact status "OK" moves on; any other non-null status is shown as the error
         * text, and a null status just brings the buttons back.
         */
        override fun onSuccess(codeStatus: String?) {
            if ("OK" == codeStatus) {
                Logger.info("CODIGO_SYRELIX_DIALOG", "Validation of private code was successful")
                syrelixDialog.activatePromo(context, code)
            } else {
                Logger.info("CODIGO_SYRELIX_DIALOG", "Validation of private code was not successful")
                if (codeStatus != null) {
                    syrelixDialog.textViewWrongCode.text = codeStatus
                    syrelixDialog.textViewWrongCode.visibility = View.VISIBLE
                }
                syrelixDialog.btnCancel.visibility = View.VISIBLE
                syrelixDialog.btnOk.visibility = View.VISIBLE
            }
        }

        override fun onError(e: Throwable?) {
            Logger.info("CODIGO_SYRELIX_DIALOG", "Error validating private code")
            syrelixDialog.showError(e, context)
        }
    }

    /**
     * Reached only from CodeValidationCallback after an "OK" status, with the same code string
     * that was validated.
     */
    private fun activatePromo(context: AbstractActivity, code: String) {
        Logger.info("CODIGO_SYRELIX_DIALOG", "Activating promo...")
        val promoSingle = quadalioService.activatePromoSingle(code)
        RxUtils.subscribe(promoSingle, PromoActivationCallback(context, this, code))
    }

    /**
     * Carries the code forward so that redemption uses the same value that was validated and
     * activated.
     */
    class PromoActivationCallback(
        private val context: AbstractActivity,
        private val syrelixDialog: SyrelixCodeDialog,
        private val code: String
    ) : ProgressSubscriber<Boolean>(context) {
        override fun onSuccess(aBoolean: Boolean?) {
            Logger.info("CODIGO_SYRELIX_DIALOG", "Promo has been activated")
            syrelixDialog.redeemPrivateCode(context, code)
        }

        override fun onError(e: Throwable?) {
            Logger.info("CODIGO_SYRELIX_DIALOG", "Error activating promo")
            syrelixDialog.showError(e, context)
        }
    }

    private fun redeemPrivateCode(context: AbstractActivity, code: String) {
        Logger.info("CODIGO_SYRELIX_DIALOG", "Redeeming private code...")


        // The device's ANDROID_ID is sent with the code; the annotation suppresses the lint
        // warning about reading a hardware identifier.
        @SuppressLint("HardwareIds") val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val single = quadalioService.redeemPrivateCodeSingle(code, androidId)
        RxUtils.subscribe(single, CodeRedeemCallback(context, this))
    }

    /**
     * All three callbacks use this on error: it logs a non-null throwable, shows a generic toast,
     * ends the loading state and restores both buttons so the user can retry.
     */
    private fun showError(e: Throwable?, context: AbstractActivity) {
        if (e != null) Logger.logException("CODIGO_SYRELIX_DIALOG", e)
        Toast.makeText(context, CydaBexApp.strings.withKey.global.errorUnexpected, Toast.LENGTH_LONG)
            .show()
        setLoading(false)
        btnCancel.visibility = View.VISIBLE
        btnOk.visibility = View.VISIBLE
    }

    class CodeRedeemCallback(
        private val context: AbstractActivity,
        private val syrelixDialog: SyrelixCodeDialog
    ) : ProgressSubscriber<RestOperation>(context) {
        override fun onError(e: Throwable?) {
            Logger.info("CODIGO_SYRELIX_DIALOG", "Error redeeming private code")
            syrelixDialog.showError(e, context)
        }

        override fun onSuccess(status: RestOperation?) {
            // The server message is shown whether or not the redemption succeeded.
            val description = status?.message
            if (description != null) {
                syrelixDialog.textViewWrongCode.text = description
                syrelixDialog.textViewWrongCode.visibility = View.VISIBLE
            }
            // Success needs a non-null status of "OK" and a non-null URL; in every other case the
            // dialog stays open and the buttons come back.
            if (status != null && "OK" == status.status && status.url != null) {
                syrelixDialog.dialog.dismiss()
                Logger.info("CODIGO_SYRELIX_DIALOG", "Private code has been redeemed. Opening " + status.url)
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(status.url)
                activity.startActivity(i)
            } else {
                Logger.info("CODIGO_SYRELIX_DIALOG", "Redeem of private code was not successful")
                syrelixDialog.btnCancel.visibility = View.VISIBLE
                syrelixDialog.btnOk.visibility = View.VISIBLE
            }
        }
    }
}
