/*
 * Builds the success dialog shown after a balance load, filling localized templates with amounts,
 * the balance and a represented name. build first derives an optional title and body pair from
 * amount. When amount is null it falls back to generic texts, and it renders the body as HTML. It
 * then attaches the confirm and cancel actions to the built CustomDialog.
 */
package com.cydabex.dialogs.jugar

import androidx.core.text.HtmlCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.JugarLoteriaActivity
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.utils.FontsUtils
import android.app.Dialog

class LoadPerformedDialog @JvmOverloads constructor(
    val context: AbstractActivity,
    private val fontsUtils: FontsUtils,
    private val okText: String,
    val actionOnConfirm: () -> Unit,
    private val actionOnCancel: () -> Unit,
    private val saldoWithCurrency: String,
    private val amount: Double? = null,
    private val isTransferAndRequestMoney: Boolean = false,
    private val nameRepresented: String? = null,
) {
    fun build(): CustomDialog {
        val titleWithParams =
            amount?.let {
                // Whole amounts show no decimals: 50.0 % 1.0 is 0.0, which gives 0, while 50.5
                // gives 2.
                val decimals = if (it % 1.0 == 0.0) 0 else 2
                val titleGroup = CydaBexApp.k.withKey.payments.load.success.titleGroup
                val amountText = context.endPointConfigService.formatNumberWithCurrency(it, decimals)
                val text =
                    CydaBexApp.k.withPlaceholders(titleGroup, mapOf("amountWithCurrency" to amountText))
                // The balance fills the body template, while the loaded amount goes only into the
                // title.
                val bodyGroupRequestMoney =
                    if (isTransferAndRequestMoney) {
                        CydaBexApp.k.withKey.payments.load.success.bodyGroupRequestMoney
                    } else {
                        CydaBexApp.k.withKey.payments.load.success.bodyGroup
                    }
                var body =
                    CydaBexApp.k.withPlaceholders(bodyGroupRequestMoney, mapOf("amountWithCurrency" to saldoWithCurrency))
                // A non-empty nameRepresented replaces the body chosen above, so
                // isTransferAndRequestMoney has no effect in that case.
                if (!nameRepresented.isNullOrEmpty()) {
                    body =
                        CydaBexApp.k.withPlaceholders(
                            CydaBexApp.k.withKey.payments.load.success.bodyGroupMember,
                            mapOf("amountWithCurrency" to saldoWithCurrency, "name" to nameRepresented),
                        )
                }
                text to body
            }

        // Without an amount, the title comes from the plain template filled with the balance, and
        // the body is the success text with no placeholders filled.
        val titleWithParam =
            titleWithParams?.first ?: run {
                val title = CydaBexApp.k.withKey.payments.load.success.title
                CydaBexApp.k.withPlaceholders(title, mapOf("amountWithCurrency" to saldoWithCurrency))
            }

        val body = titleWithParams?.second ?: CydaBexApp.k.withKey.payments.load.success.body

        val bodyText = HtmlCompat.fromHtml(body, HtmlCompat.FROM_HTML_MODE_LEGACY)

        val config =
            CustomDialogConfig.create(
                context,
                titleWithParam,
                bodyText,
                okText,
                CydaBexApp.k.withKey.games.play.warningBalance.cancelAction,
                R.layout.dialog_banner_load_performed,
            )
        config.showProgress = true
        config.okListener =
            object : ICustomDialogOkListener {
                override fun showProgressOnClick(): Boolean = true

                // Runs actionOnConfirm first. It then refreshes the activity's data unless the
                // activity is a JugarLoteriaActivity whose isServiceSelectorProcessing is true.
                override fun ok(dialog: Dialog) {
                    actionOnConfirm()
                    val abstractJugarActivity = context as? JugarLoteriaActivity
                    if (abstractJugarActivity == null || !abstractJugarActivity.isServiceSelectorProcessing) {
                        context.refreshAllInfo()
                    }
                }
            }
        return CustomDialog.buildDialog(
            config,
            context,
            fontsUtils,
        ).apply {
            // The close button and any cancel of the dialog, such as a back press, both lead to
            // actionOnCancel.
            this.closeButton?.setOnClickListener {
                actionOnCancel()
            }
            this.setOnCancelListener { actionOnCancel() }
        }
    }
}
