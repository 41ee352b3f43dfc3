/*
 * Builds the app's modal dialogs, all tied to one Activity. Each method takes localized text from
 * CydaBexApp.S and fills a CustomDialogConfig through CustomDialogConfig.build. It then assigns ok
 * and cancel listener objects that run caller callbacks or start activities and then dismiss, and
 * passes the config to CustomDialog.buildDialog. Several methods then find views in the built
 * dialog to restyle buttons, hide them or add click handlers, so that step must follow
 * buildDialog. Per-dialog state, such as a confirmation flag or a chosen amount, lives in locals
 * captured by the listeners. Every method except showFileUploadDialog returns the built dialog
 * without calling show().
 */
package com.cydabex.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.CargarActivity
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.activities.TransferAndRequestMoneyToGroupActivity
import com.cydabex.activities.TransferMoneyToGroupActivity
import com.cydabex.beans.Boleto
import com.cydabex.beans.CargaTypeEnum
import com.cydabex.beans.LimitType
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.controlAndElroRo.ElroRoActivity
import com.cydabex.controlAndElroRo.events.EventUserWentToEditElroRoLimits
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.library.databinding.LayoutCurrencySelectorBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.userContainerForm.datosUsuario.DatosUsuarioActivity
import com.cydabex.userContainerForm.datosUsuario.VerificarTelefonoActivity
import com.cydabex.utils.AmountSelectorWithDecimals
import com.cydabex.utils.DateUtils
import app.services.ThemeService
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ImageViewCydaBex
import com.cydabex.utils.SlideSelector
import com.cydabex.utils.belreRexModifiers.GameDescModifiersViewModel
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper

import de.greenrobot.event.EventBus

import java.util.Collections
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the Activity used as Context for building configs, inflating views and starting
 * activities. Results of the startActivityForResult calls made by these dialogs therefore arrive
 * in that activity's onActivityResult under the request codes chosen below. fontsUtils is passed
 * to every buildDialog call and also sets typefaces on buttons restyled after building. Casts of
 * context to AbstractActivity are optional: when one fails, the preference writes, currency
 * formatting or New York check that depend on it are skipped.
 */
class AlertDialogsFactory(
    val context: Activity,
    val fontsUtils: FontsUtils
) {

    /**
     * Unlike every other method here, this one shows the dialog itself and returns nothing, so the
     * caller has no handle to dismiss it later. title, description and banner are declared
     * nullable, but each is forced with !!, so a null in any of them throws NullPointerException
     * before anything is built. The description is parsed as HTML.
     */
    fun showFileUploadDialog(
        title: String?,
        description: String?,
        banner: Int?
    ) {
        val config = CustomDialogConfig.build(
            context = context,
            title = title!!,
            content = description!!.toHtmlSpanned(),
            okText = CydaBexApp.S.withKey.bankTransfer.dialogs.okButtonText,
            cancelText = CydaBexApp.S.withKey.bankTransfer.dialogs.okButtonText,
            headerLayout = banner!!
        ).apply {
            showProgress = true
            dismissOnClick = true
            // The OK listener only closes the dialog, and the isShowing check skips the dismiss
            // when the dialog is already gone. Every OK listener in this class returns false from
            // showProgressOnClick.
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean {
                    return false
                }
            }

        }
        CustomDialog.buildDialog(config, context, fontsUtils).show()
    }

    /**
     * Plain message dialog with the global accept and cancel labels. OK just dismisses. No
     * cancelListener is set, so the cancel button does whatever CustomDialog does without one. msg
     * may be null and is passed through unchanged.
     */
    fun createSimpleAlert(
        title: String,
        msg: String?
    ):
            CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            title,
            msg,
            CydaBexApp.S.withKey.global.acceptButton,
            CydaBexApp.S.withKey.global.cancelButton,
            0
        ).apply {
            showProgress = true
            this.okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick() = false
            }
        }
        return CustomDialog.buildDialog(config, context, fontsUtils)
    }

    /**
     * Chooses the message, the target screen and the request code by checking four cases in order.
     * Example: saldo 3.0, precioJugada 10.0, no group and NORMAL give the generic warning, a
     * CargarActivity intent for 7.0 and request code 47. With a group and
     * showMsgFirstLoadBalanceUsa left at its default false, the third case is skipped, because it
     * needs that argument to be exactly null, so the group-transfer branch is taken.
     */
    fun createNoSaldoAlert(
        saldo: Double,
        precioJugada: Double,
        groupInfo: GroupInfoBase?,
        showMsgFirstLoadBalanceUsa: Boolean? = false,
        cargaTypeEnum: CargaTypeEnum = CargaTypeEnum.NORMAL
    ): CustomDialog {
        // Logs the inputs under one tag. The group code and balance are read only when a group is
        // present; otherwise the message holds literal nulls.
        if (groupInfo != null) {
            LoggerService.i(
                "NO_SALDO_ALERT_TAG",
                "Saldo $saldo, precioJugada $precioJugada, código del grupo ${groupInfo.code}, saldo grupo${groupInfo.balance}"
            )
        } else {
            LoggerService.i(
                "NO_SALDO_ALERT_TAG",
                "Saldo $saldo, precioJugada $precioJugada, código del grupo  null, saldo grupo null"
            )
        }
        val description: String
        val intent: Intent
        // 47 is the starting value. Only the no-group branch and the group-transfer branch replace
        // it; the USA first-load and group-shortfall cases keep 47.
        var requestCode = 47
        // The USA first-load case wins over every other case, with or without a group. It asks
        // CargarActivity for the shortfall precioJugada - saldo.
        if (showMsgFirstLoadBalanceUsa == true) {
            description = CydaBexApp.S.withKey.games.play.warningBalance.description
            intent = CargarActivity.createFirstLoadUsaIntent(context, precioJugada - saldo)
        } else if (groupInfo == null) {
            description = CydaBexApp.S.withKey.games.play.warningBalance.description
            intent = CargarActivity.createIntent(context, precioJugada - saldo)
            requestCode = when (cargaTypeEnum) {
                CargaTypeEnum.NORMAL -> 47
                CargaTypeEnum.ABONAR -> 65
                CargaTypeEnum.REPETIR -> 66
            }
        } else if (showMsgFirstLoadBalanceUsa == null && groupInfo.code != null && saldo < precioJugada) {
            // If context is not an AbstractActivity, formatNumberWithCurrency is never called and the
            // placeholder receives an empty amount.
            val localActivity = context as? AbstractActivity
            // This case is reached only when the caller passes null explicitly, the group has a
            // code and the user's balance is below the price. The message quotes the full play
            // price formatted with two decimals, not the shortfall, while the intent still loads
            // only the shortfall.
            description = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.games.play.warningBalance.descriptionGroup,
                mapOf(
                    "amountWithCurrency" to localActivity?.endPointConfigService?.formatNumberWithCurrency(
                        precioJugada,
                        2
                    ).orEmpty()
                )
            )
            intent = CargarActivity.createIntent(context, precioJugada - saldo)
        } else {
            // Every remaining case lands here, including a group whose code is null and a user
            // whose own balance already covers the price. These cases open a group money transfer
            // with request code 51. Groups in isWithdrawRequiredMode get the transfer-and-request
            // screen instead of the plain transfer screen.
            description = CydaBexApp.S.withKey.groups.balance.noBalanceExtended
            requestCode = 51
            intent = if (groupInfo.isWithdrawRequiredMode) {
                TransferAndRequestMoneyToGroupActivity.createIntentFromGroup(
                    context,
                    groupInfo,
                    false
                )
            } else {
                TransferMoneyToGroupActivity.createIntentForGroup(
                    context,
                    groupInfo,
                    false
                )
            }
        }

        // All four cases share the title, both button labels and the no-balance banner; only the
        // description differs.
        val config = CustomDialogConfig.build(
            context, CydaBexApp.S.withKey.games.play.warningBalance.title, description,
            CydaBexApp.S.withKey.games.play.warningBalance.acceptAction, CydaBexApp.S.withKey.games.play.warningBalance.cancelAction,
            R.layout.dialog_no_saldo_banner
        ).apply {
            this.okListener = object : ICustomDialogOkListener {
                // Registers this activity with CydaBexApp, starts the chosen load or transfer
                // screen for a result on this activity, and then closes the dialog. The cast of
                // context.application throws ClassCastException if the application is of another
                // class.
                override fun ok(dialog: Dialog) {
                    (context.application as CydaBexApp).setCurrentActivity(context)
                    context.startActivityForResult(
                        intent,
                        requestCode
                    )
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick() = false
            }
            // Cancel only closes; no money screen is opened and no request code is used.
            this.cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

            }
        }
        return CustomDialog.buildDialog(config, context, fontsUtils)
    }

    /**
     * Success dialog whose title, body, button text and header layout all come from the caller.
     * onConfirm runs before the dismiss, while the dialog is still open. Cancel only closes.
     */
    fun createMoneyLoadSuccessfulDialog(
        onConfirm: () -> Unit,
        title: String,
        body: String,
        textButton: String,
        imageLayout: Int
    ): CustomDialog {
        val config = CustomDialogConfig.build(
            context = context,
            title = title,
            content = body,
            okText = textButton,
            cancelText = CydaBexApp.S.withKey.global.cancelButton,
            headerLayout = imageLayout
        ).apply {
            showProgress = true
            dismissOnClick = true
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    onConfirm.invoke()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick() = false
            }

            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

            }
        }
        return CustomDialog.buildDialog(config, context, fontsUtils, true)
    }

    /**
     * When content is non-null it replaces the default KYC text. onCancel is not the cancel
     * action: it is attached as the dialog's dismiss listener. It therefore runs on every
     * dismissal, including after the OK path, because that path dismisses too, so callers get
     * onConfirm followed by onCancel when the user accepts.
     */
    fun getKycNeededAlert(
        onConfirm: Runnable,
        onCancel: Runnable? = null,
        content: String? = null
    ): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.kyc.modalKycNeeded.title,
            content ?: CydaBexApp.S.withKey.kyc.modalKycNeeded.content,
            CydaBexApp.S.withKey.kyc.modalKycNeeded.accept,
            CydaBexApp.S.withKey.kyc.modalKycNeeded.cancel,
            R.layout.dialog_kyc_needed_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    onConfirm.run()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
            showProgress = true
        }
        return CustomDialog.buildDialog(
            config, context, fontsUtils, true
        ).apply {
            // Set on the built dialog, so it replaces any dismiss listener installed earlier on
            // it. A null onCancel makes dismissal do nothing extra.
            setOnDismissListener {
                onCancel?.run()
            }
        }
    }

    /**
     * Wired like getKycNeededAlert, with the play-specific title, no body text and the same accept
     * and cancel labels. onCancel again runs on every dismissal, including right after onConfirm.
     */
    fun getKycNeededForPlayingAlert(
        onConfirm: Runnable,
        onCancel: Runnable? = null
    ): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.kyc.play.kycNeeded.title,
            null,
            CydaBexApp.S.withKey.kyc.modalKycNeeded.accept,
            CydaBexApp.S.withKey.kyc.modalKycNeeded.cancel,
            R.layout.dialog_kyc_needed_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    onConfirm.run()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
            showProgress = true
        }
        return CustomDialog.buildDialog(
            config, context, fontsUtils, true
        ).apply {
            setOnDismissListener {
                onCancel?.run()
            }
        }
    }


    /**
     * Title and content come from the caller. OK runs onRetry and then closes; cancel only closes.
     */
    fun getKycKoAlert(title: String, content: String, onRetry: Runnable): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            title,
            content,
            CydaBexApp.S.withKey.kyc.kycKo.accept,
            CydaBexApp.S.withKey.kyc.kycKo.cancel,
            R.layout.dialog_kyc_ko_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    onRetry.run()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
            showProgress = true
        }
        return CustomDialog.buildDialog(config, context, fontsUtils, true)
    }

    /**
     * Text and OK label come from two flags. isUsa with a New York user uses contentNY and
     * acceptNY. Other isUsa users get contentUsa with the load-success action label. Outside the
     * USA the plain content and the understood label are used, and the New York check has no
     * effect. If context is not an AbstractActivity, the user counts as not in New York. Both
     * buttons only close.
     */
    fun getKycOkAlert(isUsa: Boolean): CustomDialog {
        val isNewYorkUser = (context as? AbstractActivity)?.isNewYorkUser() ?: false
        val description = if (isUsa) {
            if (isNewYorkUser) CydaBexApp.S.withKey.kyc.kycOk.contentNY else CydaBexApp.S.withKey.kyc.kycOk.contentUsa
        } else {
            CydaBexApp.S.withKey.kyc.kycOk.content
        }
        val cta = if (isUsa) {
            if (isNewYorkUser) CydaBexApp.S.withKey.kyc.kycOk.acceptNY else CydaBexApp.S.withKey.payments.load.success.action
        } else {
            CydaBexApp.S.withKey.global.understood
        }
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.kyc.kycOk.title,
            description,
            cta,
            CydaBexApp.S.withKey.kyc.modalKycNeeded.cancel,
            R.layout.dialog_kyc_ok_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
            showProgress = true
            dismissOnClick = true
        }
        return CustomDialog.buildDialog(config, context, fontsUtils, true)
    }

    /**
     * Single-action dialog: the cancel text is empty and no cancelListener is set. OK runs onRetry
     * and then closes.
     */
    fun getKycOkDniExpiredAlert(onRetry: Runnable): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            title = CydaBexApp.S.withKey.middlePrize.dniExpiredDialog.title,
            content = CydaBexApp.S.withKey.middlePrize.dniExpiredDialog.subtitle,
            okText = CydaBexApp.S.withKey.middlePrize.dniExpiredDialog.okButton,
            cancelText = "",
            headerLayout = R.layout.dialog_kyc_ko_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    onRetry.run()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            showProgress = true

        }
        return CustomDialog.buildDialog(config, context, fontsUtils, true)
    }

    /**
     * Title and body come from a two-level choice. USA from a withdrawal uses the withdrawal
     * in-progress title and HTML body. Other USA calls use the play in-progress texts, whose body
     * stays a plain string. Outside the USA the withdrawal title is used, with the Christmas or
     * normal HTML body depending on ThemeService's check of the current date when the dialog is
     * built. onConfirm, when given, runs before the dialog closes.
     */
    fun getKycInProgressAlert(
        isUsa: Boolean = false,
        fromWithdraw: Boolean = false,
        onConfirm: Runnable? = null
    ): CustomDialog {
        val title = if (isUsa) {
            if (fromWithdraw) {
                CydaBexApp.S.withKey.kyc.withdraw.inProgress.title
            } else {
                CydaBexApp.S.withKey.kyc.play.inProgress.title
            }
        } else {
            CydaBexApp.S.withKey.kyc.withdraw.title
        }
        // Typed as CharSequence because the branches yield either a Spanned from HTML parsing or a
        // plain String.
        val content: CharSequence = if (isUsa) {
            if (fromWithdraw) {
                CydaBexApp.S.withKey.kyc.withdraw.inProgress.text.toHtmlSpanned()
            } else {
                CydaBexApp.S.withKey.kyc.play.inProgress.text
            }
        } else if (!ThemeService().isChristmasDate(Date())) {
            CydaBexApp.S.withKey.kyc.withdraw.text.toHtmlSpanned()
        } else {
            CydaBexApp.S.withKey.kyc.withdraw.textChristmas.toHtmlSpanned()
        }
        val config = CustomDialogConfig.build(
            context,
            title,
            content,
            CydaBexApp.S.withKey.kyc.steps.verifyIdentity.selfie.confirmationInProgress.ok,
            CydaBexApp.S.withKey.kyc.modalKycNeeded.cancel,
            R.layout.dialog_kyc_in_progress_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    onConfirm?.run()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
            showProgress = true
        }
        return CustomDialog.buildDialog(config, context, fontsUtils, true)
    }

    /**
     * Delegates with no request code, so the phone screen opens under the default 63.
     */
    fun createRequiredPhoneAlert(): CustomDialog {
        return createRequiredPhoneAlertWithRequestCode()
    }

    /**
     * Asks for missing profile data: OK opens DatosUsuarioActivity for result 62 with
     * FROM_CREATE_GROUP set to true, then closes. The cancel text is empty and the cancel button
     * is hidden after building, which leaves OK as the only way forward.
     */
    fun createRequiredDataAlert(): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.groups.join.warningRequiredData.title,
            CydaBexApp.S.withKey.groups.join.warningRequiredData.content.toHtmlSpanned(),
            CydaBexApp.S.withKey.groups.join.warningRequiredData.button,
            "",
            R.layout.dialog_no_datos_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    val intentAyuda = DatosUsuarioActivity.createIntent(context)
                    intentAyuda.putExtra("FROM_CREATE_GROUP", true)
                    context.startActivityForResult(
                        intentAyuda,
                        62
                    )
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
        }
        return CustomDialog.buildDialog(config, context, fontsUtils).apply {
            // Hidden on the built dialog. The !! throws NullPointerException if the built dialog
            // has no cancelButton.
            cancelButton!!.visibility = View.GONE
        }
    }

    /**
     * Phone counterpart of createRequiredDataAlert, with no body text. OK opens
     * VerificarTelefonoActivity with FROM_CREATE_GROUP set to true, using requestCode or 63 when
     * it is null, then closes. The cancel button is hidden the same way.
     */
    fun createRequiredPhoneAlertWithRequestCode(requestCode: Int? = null): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.groups.join.warningRequiredPhone.title,
            null,
            CydaBexApp.S.withKey.groups.join.warningRequiredPhone.button,
            "",
            R.layout.dialog_no_phone_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    val intentAyuda = VerificarTelefonoActivity.createIntent(context, false, true)
                    intentAyuda.putExtra("FROM_CREATE_GROUP", true)
                    context.startActivityForResult(
                        intentAyuda,
                        requestCode
                            ?: 63
                    )
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
        }
        return CustomDialog.buildDialog(config, context, fontsUtils).apply {
            cancelButton!!.visibility = View.GONE
        }
    }

    /**
     * OK opens DatosUsuarioActivity for result 62. The DATA_REQUEST_NEEDED extra is added only
     * when descriptionRequestNeeded is non-null, so with null the receiving screen finds no extra
     * at all. Cancel only closes.
     */
    fun createFillDataAlert(descriptionRequestNeeded: String?): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.userProfile.checkUserData.fillYourData,
            CydaBexApp.S.withKey.games.play.warningRequiredData.description.toHtmlSpanned(),
            CydaBexApp.S.withKey.games.play.warningRequiredData.acceptAction,
            CydaBexApp.S.withKey.userProfile.ambassador.ambassadorDialogCancelBtn,
            R.layout.dialog_no_datos_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    val intentAyuda = DatosUsuarioActivity.createIntent(context).apply {
                        descriptionRequestNeeded?.let {
                            this.putExtra("DATA_REQUEST_NEEDED", it)
                        }
                    }
                    context.startActivityForResult(
                        intentAyuda,
                        62
                    )
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }

            }
            showProgress = true
        }
        return CustomDialog.buildDialog(config, context, fontsUtils)
    }

    /**
     * Title-only confirmation with caller-supplied title. onConfirm runs before the dialog closes;
     * cancel only closes.
     */
    fun createVerificationMailOrPhoneAlert(
        onConfirm: Runnable,
        title: String
    ): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            title,
            null,
            CydaBexApp.S.withKey.elroRo.dialogVerificationMailOrPhone.okButton,
            CydaBexApp.S.withKey.elroRo.dialogVerificationMailOrPhone.cancelButton,
            0
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    onConfirm.run()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }
        return CustomDialog.buildDialog(config, context, fontsUtils)
    }


    /**
     * Wraps createPhoneNotVerifiedDialog, whose OK runs this lambda and then dismisses. The lambda
     * opens VerificarTelefonoActivity for result 63.
     */
    fun createPhoneNotVerifiedAlert(): CustomDialog {

        return createPhoneNotVerifiedDialog {

            val intentAyuda = VerificarTelefonoActivity.createIntent(context, true, false)
            context.startActivityForResult(
                intentAyuda,
                63
            )
        }
    }

    /**
     * Warns before activating auto-credit. activateConfirmedByUser starts false, and only the OK
     * listener sets it. The dismiss listener checks it, so any other way of closing runs
     * deactivate, such as the cancel button or back when allowed. Only OK leaves the activation in
     * place.
     */
    fun createWarningNotManagedGroupsAlert(
        deactivate: Runnable
    ): CustomDialog {
        var activateConfirmedByUser = false
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.share.confirm.warningBeforeSharingTitle,
            CydaBexApp.S.withKey.groups.join.warningAutoCredit.toHtmlSpanned(),
            CydaBexApp.S.withKey.global.activateAnyway,
            CydaBexApp.S.withKey.global.cancelButton,
            0
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    // Set before dismissing, so the dismiss listener below reads true and skips
                    // deactivate.
                    activateConfirmedByUser = true
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
        }
        return CustomDialog.buildDialog(config, context, fontsUtils).apply {
            setOnDismissListener {
                if (!activateConfirmedByUser) {
                    deactivate.run()
                }
            }
        }

    }

    /**
     * OK runs onConfirm and then closes; cancel only closes. showProgress is set to false
     * explicitly, while most dialogs in this class set it to true.
     */
    fun createWithdrawalsErrorDialog(
        onConfirm: Runnable
    ): CustomDialog {
        val config = CustomDialogConfig.build(
            context = context,
            title = CydaBexApp.S.withKey.userProfile.balance.requestWithdrawalModal.title,
            content = CydaBexApp.S.withKey.userProfile.balance.requestWithdrawalModal.description,
            okText = CydaBexApp.S.withKey.userProfile.balance.requestWithdrawalModal.buttonAccept,
            cancelText = CydaBexApp.S.withKey.global.cancelButton,
            headerLayout = 0
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    onConfirm.run()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
            showProgress = false
        }
        return CustomDialog.buildDialog(config, context, fontsUtils, true)
    }

    /**
     * The failure body gets contactPhone substituted into its placeholder and is then parsed as
     * HTML, so the number may sit inside markup. Both buttons only close.
     */
    fun createMoneyLoadErrorDialog(
        contactPhone: String
    ): CustomDialog {
        val config = CustomDialogConfig.build(
            context = context,
            title = CydaBexApp.S.withKey.payments.load.fail.title,
            content = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.payments.load.fail.body, mapOf(
                    "contactPhone" to contactPhone
                )
            ).toHtmlSpanned(),
            okText = CydaBexApp.S.withKey.payments.load.fail.ok,
            cancelText = CydaBexApp.S.withKey.global.cancelButton,
            headerLayout = 0
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
            showProgress = true
        }
        val dialog = CustomDialog.buildDialog(config, context, fontsUtils, true)
        // After building, the view with id textConfirmModel opens SugerenciaActivity when tapped.
        // It does not dismiss, so this dialog is still open when the user comes back.
        dialog.findViewById<View>(R.id.textConfirmModel).setOnClickListener {
            context.startActivity(SugerenciaActivity.createIntent(context))
        }
        return dialog
    }

    /**
     * Uses the activity argument, not the factory's context, both for the config and for
     * buildDialog. A null userStateName becomes an empty string in both the title and the content
     * placeholder. OK runs actionOnConfirm and then closes; no cancelListener is set.
     */
    fun createGooglePlayNotAllowedDialog(
        activity: AbstractActivity,
        actionOnConfirm: Runnable,
        userStateName: String?
    ): CustomDialog {
        val config = CustomDialogConfig.build(
            context = activity,
            title = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.explanationsForUsersInGooglePlayInUsa.modal.title, mapOf(
                    "userStateName" to userStateName.orEmpty()
                )
            ),
            content = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.explanationsForUsersInGooglePlayInUsa.modal.contentAddFundsAndPlay, mapOf(
                    "userStateName" to userStateName.orEmpty()
                )
            ),
            okText = CydaBexApp.S.withKey.explanationsForUsersInGooglePlayInUsa.modal.accept,
            cancelText = CydaBexApp.S.withKey.global.cancelButton,
            headerLayout = R.layout.info_bocadillo_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    actionOnConfirm.run()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
        }
        return CustomDialog.buildDialog(config, activity, fontsUtils, true)
    }

    /**
     * The regular OK button gets an empty label and closeOnOk, and the confirming action goes on a
     * separate view, BtnDelte. After building, BtnDelte is made visible, labelled with the delete
     * title and made to run actionOnConfirm and dismiss. Cancel runs actionOnCancel before
     * closing.
     */
    fun createWarningIfNoAdminsAlert(actionOnConfirm: Runnable, actionOnCancel: Runnable): CustomDialog {

        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.administrationOffice.filter.warningNoAdminTitle,
            CydaBexApp.S.withKey.administrationOffice.filter.warningNoAdminMsg.toHtmlSpanned(),
            "",
            CydaBexApp.S.withKey.global.cancelButton,
            0
        ).apply {
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    actionOnCancel.run()
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
            closeOnOk = true
        }
        val dialog = CustomDialog.buildDialog(config, context, fontsUtils)
        val deleteBtn = dialog.findViewById<TextView>(R.id.BtnDelte)
        deleteBtn.visibility = View.VISIBLE
        deleteBtn.text = CydaBexApp.S.withKey.tickets.list.buttons.delete.title
        deleteBtn.setOnClickListener {
            actionOnConfirm.run()
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Same as createPhoneNotVerifiedAlert, except that VerificarTelefonoActivity is created with
     * different flags and the caller supplies the request code.
     */
    fun createPhoneNotVerifiedOnJoinGroupDialog(requestCode: Int): CustomDialog {
        return createPhoneNotVerifiedDialog {
            val intentAyuda = VerificarTelefonoActivity.createIntent(context, true, true)
            context.startActivityForResult(
                intentAyuda,
                requestCode
            )
        }
    }

    /**
     * Two variants share the banner and the listeners. A non-zero decimos fills the HTML message's
     * numTenths, so decimos 3 gives "3", and uses the buy-more and keep-amount labels. The default
     * 0 uses the generic favourite-admin limit texts. In both variants OK runs callback and
     * closes, and cancel only closes.
     */
    fun createAdminFavoritaLimiteDecimosAlert(
        callback: Runnable,
        decimos: Int = 0
    ): CustomDialog {

        val config: CustomDialogConfig = if (decimos != 0) {
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.games.play.dialogFilterAdminNotEnoughTickets.title,
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.games.play.dialogFilterAdminNotEnoughTickets.message,
                    mapOf("numTenths" to decimos.toString())
                ).toHtmlSpanned(),
                CydaBexApp.S.withKey.games.play.dialogFilterAdminNotEnoughTickets.buyMoreAction,
                CydaBexApp.S.withKey.games.play.dialogFilterAdminNotEnoughTickets.keepAmountAction,
                R.layout.dialog_admin_favorita_limite_decimos_banner
            )

        } else {
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.games.play.dialogFilterAdmin.adminFavLimitTitle,
                CydaBexApp.S.withKey.games.play.dialogFilterAdmin.adminFavLimitContent,
                CydaBexApp.S.withKey.games.play.dialogFilterAdmin.adminFavLimitOk,
                CydaBexApp.S.withKey.global.cancelButton,
                R.layout.dialog_admin_favorita_limite_decimos_banner
            )
        }.apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    callback.run()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }
        return CustomDialog.buildDialog(config, context, fontsUtils)
    }

    /**
     * callback is tied to dismissal, not to OK, so it runs however the dialog closes: OK, cancel
     * or any other dismissal.
     */
    fun createAdminFavoritaNingunDecimoAlert(callback: Runnable): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.games.play.dialogFilterAdminNoTickets.title,
            CydaBexApp.S.withKey.games.play.dialogFilterAdminNoTickets.message,
            CydaBexApp.S.withKey.games.play.dialogFilterAdminNoTickets.acceptAction,
            CydaBexApp.S.withKey.global.cancelButton,
            R.layout.dialog_admin_favorita_limite_decimos_banner
        ).apply {
            showProgress = true
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }
        return CustomDialog.buildDialog(config, context, fontsUtils).apply {
            setOnDismissListener {
                callback.run()
            }
        }
    }

    /**
     * Reuses the decimos-0 variant for its banner and listeners, so changeToManual runs on OK. It
     * then overwrites the title, body and OK label by view id on the built dialog. The cancel
     * label stays the global cancel text.
     */
    fun createAdminHasNoMoreTicketsAlert(changeToManual: Runnable): CustomDialog {
        val dialog = createAdminFavoritaLimiteDecimosAlert(changeToManual)
        dialog.findViewById<TextView>(R.id.titleModel).text =
            CydaBexApp.S.withKey.administrationOffice.adminHasNoMoreTickets.title
        dialog.findViewById<TextView>(R.id.textConfirmModel).text =
            CydaBexApp.S.withKey.administrationOffice.adminHasNoMoreTickets.content
        dialog.findViewById<TextView>(R.id.BtnOk).text =
            CydaBexApp.S.withKey.administrationOffice.adminPicker
        return dialog
    }

    /**
     * Stores outcomes in preferencesService.lastTimeSuggestionModalWasShown. The current time in
     * milliseconds is written already while the config is built, before any show() call. The
     * listeners below overwrite it later. Every write is skipped when context is not an
     * AbstractActivity. The seventh build argument passes the do-not-show-again label.
     */
    fun createSuggestionAlert(): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.suggestions.suggestionAlert.title,
            CydaBexApp.S.withKey.suggestions.suggestionAlert.content,
            CydaBexApp.S.withKey.suggestions.suggestionAlert.okButton,
            CydaBexApp.S.withKey.suggestions.suggestionAlert.cancelButton,
            R.layout.dialog_suggestions,
            CydaBexApp.S.withKey.games.play.dialogConfirmPlay.checkNotShowMore
        ).apply {
            (context as? AbstractActivity)?.preferencesService?.lastTimeSuggestionModalWasShown =
                Date().time
            // OK opens SugerenciaActivity, stores -2 and then closes.
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    (context as? AbstractActivity)?.startActivity(
                        SugerenciaActivity.createIntent(
                            context
                        )
                    )
                    (context as? AbstractActivity)?.preferencesService?.lastTimeSuggestionModalWasShown =
                        -2
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            // Cancel stores the current time again, replacing the value written at build time,
            // then closes.
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    (context as? AbstractActivity)?.preferencesService?.lastTimeSuggestionModalWasShown =
                        Date().time
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
            // dismissListener is a separate config field of the cancel-listener type. When it
            // fires it stores -1 and closes if still showing.
            dismissListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    (context as? AbstractActivity)?.preferencesService?.lastTimeSuggestionModalWasShown =
                        -1
                    if (dialog.isShowing) dialog.dismiss()
                }
            }

        }
        return CustomDialog.buildDialog(
            config,
            context,
            fontsUtils,
            true
        )
    }

    /**
     * Title-only notice shown after a bank account is added. OK closes, and no cancelListener is
     * set.
     */
    fun createBankAccountAddedWaitDialog(): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.payments.load.addMethod.waitMessageAfterAddingBankAccount.title,
            null,
            CydaBexApp.S.withKey.payments.load.addMethod.waitMessageAfterAddingBankAccount.ok,
            CydaBexApp.S.withKey.global.cancelButton,
            0
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            showProgress = true
        }
        return CustomDialog.buildDialog(
            config,
            context,
            fontsUtils, true
        )
    }

    /**
     * Warning before sharing. onConfirm runs before the dialog closes; cancel only closes. The
     * SinUsuarios variant below differs only in its button labels.
     */
    fun createAvisoAntesDeCompartirAlert(onConfirm: () -> Unit): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.share.confirm.warningBeforeSharingTitle,
            CydaBexApp.S.withKey.share.confirm.warningBeforeSharingText,
            CydaBexApp.S.withKey.share.shareTicket.continueAction,
            CydaBexApp.S.withKey.global.cancelButton,
            R.layout.dialog_aviso_compartir_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    onConfirm.invoke()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }
        return CustomDialog.buildDialog(
            config,
            context,
            fontsUtils
        )
    }

    /**
     * Same flow as createAvisoAntesDeCompartirAlert, with the share-ticket and share-cancel
     * labels.
     */
    fun createAvisoAntesDeCompartirSinUsuariosAlert(onConfirm: () -> Unit): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.share.confirm.warningBeforeSharingTitle,
            CydaBexApp.S.withKey.share.confirm.warningBeforeSharingText,
            CydaBexApp.S.withKey.share.confirm.buttonShareTicket,
            CydaBexApp.S.withKey.share.confirm.buttonCancel,
            R.layout.dialog_aviso_compartir_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    onConfirm.invoke()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }
        return CustomDialog.buildDialog(
            config,
            context,
            fontsUtils
        )
    }

    /**
     * Purchase confirmation when shipping is not available, with messageFromError quoted into the
     * body. Cancel sets isProcessingJugada to false before closing. OK leaves that flag untouched
     * and runs confirmCallback.
     */
    fun createConfirmacionEnvioNoDisponibleDialog(
        messageFromError: String,
        isProcessingJugada: AtomicBoolean,
        confirmCallback: () -> Unit
    ): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            title = CydaBexApp.S.withKey.localDeliveryInfo.buyWithNotAvailableShippingAddressAlert.title,
            content = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.localDeliveryInfo.buyWithNotAvailableShippingAddressAlert.message, mapOf(
                    "messageFromError" to messageFromError
                )
            ),
            okText = CydaBexApp.S.withKey.localDeliveryInfo.buyWithNotAvailableShippingAddressAlert.buy,
            cancelText = CydaBexApp.S.withKey.localDeliveryInfo.buyWithNotAvailableShippingAddressAlert.cancel,
            headerLayout = 0
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    confirmCallback.invoke()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    isProcessingJugada.set(false)
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }
        return CustomDialog.buildDialog(
            config,
            context,
            fontsUtils
        )
    }

    /**
     * The body is the address, then a <br/>, then the change-address text, all parsed as HTML. For
     * example an address of "Main St 1" renders on one line with the change text on the next.
     * Cancel clears isProcessingJugada; OK runs confirmCallback. Tapping the body runs
     * goEditAddress.
     */
    fun createConfirmacionEnvioDialog(
        title: String,
        decimosText: String,
        address: String,
        isProcessingJugada: AtomicBoolean,
        confirmCallback: () -> Unit,
        goEditAddress: () -> Unit
    ): CustomDialog {
        val descriptionWithEdit =
            address.plus("<br/>").plus(CydaBexApp.S.withKey.localDeliveryInfo.changeShippingAddress)
        val config = CustomDialogConfig.build(
            context,
            title,
            descriptionWithEdit.toHtmlSpanned(),
            CydaBexApp.S.withKey.localDeliveryInfo.buyAndDeliver,
            CydaBexApp.S.withKey.global.cancelButton,
            R.layout.dialog_confirm_envio
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    confirmCallback.invoke()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    isProcessingJugada.set(false)
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }
        // Colours the body grey through the config's contentText view; the safe call does nothing
        // when that view is not set.
        config.contentText?.setTextColor(ContextCompat.getColor(context, R.color.greyBody))
        val dialog = CustomDialog.buildDialog(config, context, fontsUtils)
        val layoutConfirmAddress = dialog.findViewById<View>(
            R.id.confirm_address
        )
        // Made visible on the built dialog; its checkbox decides whether OK can be pressed.
        layoutConfirmAddress.visibility = View.VISIBLE
        val checkBox = dialog.findViewById<CheckBox>(
            R.id.checkbox
        )
        val buttonOk = dialog.findViewById<TextView>(
            R.id.BtnOk
        )
        // OK starts disabled and faded to 40% opacity. Checking the box enables it and restores
        // full opacity, and unchecking reverses that, so the purchase cannot be confirmed until
        // the address is ticked.
        buttonOk.isEnabled = false
        buttonOk.alpha = 0.4f
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            buttonOk.isEnabled = isChecked
            buttonOk.alpha = if (isChecked) 1f else 0.4f
        }

        // A tap anywhere on the confirm_address row clicks the checkbox, which toggles it and
        // fires the listener above.
        layoutConfirmAddress.setOnClickListener {
            checkBox.performClick()
        }
        //Cuando pulsa el usuario sobre la dirección vamos a cambiarla
        config.contentText?.setOnClickListener {
            // Runs without dismissing this dialog.
            goEditAddress.invoke()
        }
        return dialog
    }

    /**
     * Pickup counterpart of the shipping confirmation, without the checkbox. The content is HTML,
     * OK runs confirmCallback, and cancel sets isProcessingJugada to false.
     */
    fun createConfirmacionRecogidaDialog(
        title: String,
        content: String,
        isProcessingJugada: AtomicBoolean,
        confirmCallback: () -> Unit
    ): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            title,
            content.toHtmlSpanned(),
            CydaBexApp.S.withKey.localDeliveryInfo.buyAndPickup,
            CydaBexApp.S.withKey.global.cancelButton,
            R.layout.dialog_confirm_recogida
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    confirmCallback.invoke()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    isProcessingJugada.set(false)
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }
        return CustomDialog.buildDialog(config, context, fontsUtils)
    }


    /**
     * The button roles are swapped. The OK button carries the reject label and only closes, while
     * the cancel button carries the accept label and runs actionOnConfirm. After building, the
     * cancel button becomes red 16sp medium text with no background and OK is set to 16sp. The
     * close button only dismisses, and setCancelable(false) blocks back-press and outside-touch
     * dismissal.
     */
    fun createDeleteAccountDialog(
        actionOnConfirm: Runnable
    ): CustomDialog {

        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.userProfile.userData.formDeleteAccount.confirm,
            CydaBexApp.S.withKey.userProfile.userData.formDeleteAccount.confirmMessage,
            CydaBexApp.S.withKey.userProfile.userData.formDeleteAccount.reject,
            CydaBexApp.S.withKey.userProfile.userData.formDeleteAccount.accept,
            R.layout.dialog_delete_account
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    actionOnConfirm.run()
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }

        return CustomDialog.buildDialog(
            config,
            context,
            fontsUtils
        ).apply {

            // closeButton!! throws NullPointerException if the built dialog has none.
            this.closeButton!!.setOnClickListener {
                this.dismiss()
            }

            this.cancelButton?.typeface = fontsUtils.getTypeface(
                FontsUtils.Font.SF_UI_DISPLAY_MEDIUM
            )
            this.cancelButton?.setTextColor(
                ContextCompat.getColor(context, R.color.red_cross)
            )
            this.cancelButton?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 16f
            )

            this.okButton?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 16f
            )

            this.cancelButton?.background = null
            this.setCancelable(false)
        }
    }

    /**
     * The layout depends on the ticket: Syrelix social tickets use the rocket layout, other
     * Syrelix tickets the syrelix layout, and all others the plain one. The cancel button,
     * labelled with the subscribe button text, dismisses this dialog and shows the unsubscribe
     * confirmation, passing actionOnConfirm along. OK only closes. Back and outside touch cannot
     * dismiss it, but closePopUp can.
     */
    fun createSubscribeDialog(
        content: String,
        subContent: String?,
        actionOnConfirm: Runnable,
        game: String,
        boleto: Boleto,
        botonAccept: String
    ): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.tickets.subscription.modalScreens.subscribe.title, mapOf(
                "game" to game
            )),
            content.toHtmlSpanned(),
            botonAccept,
            CydaBexApp.S.withKey.tickets.subscription.modalScreens.subscribe.button,
            if (boleto.isParticipacionSyrelix) {

                // boleto.syrelix is read only when isParticipacionSyrelix is true.
                if (boleto.syrelix.isSocial) {
                    R.layout.dialog_subscribe_rocket
                } else {
                    R.layout.dialog_subscribe_syrelix
                }
            } else {
                R.layout.dialog_subscribe
            },
            "",
            subContent
        ).apply {
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    // The follow-up dialog opens only if this one was still showing, so a call on
                    // an already closed dialog opens nothing.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                        createConfirmDeleteUserSubscriptionDialog(
                            actionOnConfirm,
                            game,
                            boleto
                        ).show()
                    }
                }
            }
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
        }
        return CustomDialog.buildDialog(
            config,
            context,
            fontsUtils
        ).apply {

            this.setCancelable(false)

            this.findViewById<ImageViewCydaBex>(R.id.closePopUp).setOnClickListener {
                this.dismiss()
            }
        }
    }

    /**
     * The unsubscribe action sits on the cancel button, labelled buttonOK, which runs
     * actionOnConfirm and closes. The OK button, labelled buttonKO, gets no listener here.
     * closePopUp dismisses without acting. Layout selection mirrors createSubscribeDialog.
     */
    fun createConfirmDeleteUserSubscriptionDialog(
        actionOnConfirm: Runnable,
        game: String,
        boleto: Boleto
    ): CustomDialog {

        val config =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.tickets.subscription.modalScreens.unsubscribe.title, mapOf(
                    "game" to game
                )),
                CydaBexApp.S.withKey.tickets.subscription.modalScreens.unsubscribe.content,
                CydaBexApp.S.withKey.tickets.subscription.modalScreens.unsubscribe.buttonKO,
                CydaBexApp.S.withKey.tickets.subscription.modalScreens.unsubscribe.buttonOK,
                if (boleto.isParticipacionSyrelix) {

                    if (boleto.syrelix.isSocial) {
                        R.layout.dialog_unsubscribe_rocket
                    } else {
                        R.layout.dialog_unsubscribe_syrelix
                    }
                } else {
                    R.layout.dialog_unsubscribe
                }
            ).apply {
                cancelListener = object : ICustomDialogCancelListener {
                    override fun onCancel(dialog: Dialog) {
                        actionOnConfirm.run()
                        if (dialog.isShowing) dialog.dismiss()
                    }
                }
            }
        return CustomDialog.buildDialog(config, context, fontsUtils).apply {
            this.findViewById<ImageViewCydaBex>(R.id.closePopUp).setOnClickListener {
                this.dismiss()
            }
        }
    }

    /**
     * Single button: the cancel text is empty and no cancelListener is set. OK runs onConfirm and
     * then closes. description is parsed as HTML.
     */
    fun createGeolocationNeededDialog(
        title: String,
        description: String,
        onConfirm: Runnable
    ): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            title,
            description.toHtmlSpanned(),
            CydaBexApp.S.withKey.games.play.dialogLocationNeeded.acceptAction,
            "",
            R.layout.dialog_geolocation_needed_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    onConfirm.run()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            showProgress = true
        }
        return CustomDialog.buildDialog(config, context, fontsUtils)
    }

    /**
     * Notice with both button texts empty and no listeners. Only the dismissOnClick, closeOnOk and
     * showProgress flags are set, and the caller holds the returned dialog to close it.
     */
    fun createGettingGeolocationDialog(): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.check.toast.obtainingLocation,
            null,
            "",
            "",
            R.layout.dialog_getting_geolocation
        ).apply {
            this.dismissOnClick = true
            this.closeOnOk = true
            this.showProgress = true
        }
        return CustomDialog.buildDialog(config, context, fontsUtils)
    }

    /**
     * The header banner follows limitType, CHARGE or SPENDING, and the when is exhaustive, so a
     * new LimitType value needs a layout here. Tapping the body opens ElroRoActivity, dismisses
     * the dialog and posts EventUserWentToEditElroRoLimits on the default EventBus. onDismiss,
     * when given, runs on every dismissal: OK, the close button or a body tap.
     */
    fun createLimitDialog(
        limitType: LimitType,
        onDismiss: Runnable?,
        title: String,
        content: Spanned
    ): CustomDialog {
        val layout = when (limitType) {
            LimitType.CHARGE -> R.layout.dialog_limit_charge_banner
            LimitType.SPENDING -> R.layout.dialog_limit_spending_banner
        }
        val config = CustomDialogConfig.build(
            context,
            title,
            content,
            CydaBexApp.S.withKey.elroRo.dialogExclusion.okButton,
            "",
            layout
        ).apply {
            this.okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            this.showProgress = true
        }

        val dialog = CustomDialog.buildDialog(config, context, fontsUtils, true)
        // Read after buildDialog; the !! throws NullPointerException if contentText is still null.
        config.contentText!!.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    ElroRoActivity::class.java
                )
            )
            dialog.dismiss()
            EventBus.getDefault().post(EventUserWentToEditElroRoLimits())

        }
        dialog.closeButton!!.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            onDismiss?.run()
        }
        return dialog
    }

    /**
     * Builds the invalid-ticket list: each ticket adds the subTitle text with its game name and
     * formatted date, then <br>, and the whole string is parsed as HTML. With two or more tickets
     * the body is messageNotRepeat, OK reads understood and showProgress is set. With one ticket,
     * or none, the body is message and OK reads retryBet. The close button dismisses.
     */
    fun createBoletoNoValidadoDialog(
        activity: AbstractActivity,
        gameDescModifiersViewModel: GameDescModifiersViewModel,
        listadoBoletos: MutableList<Boleto>,
        title: String
    ): CustomDialog {
        LoggerService.d("SmsRetrieverCydabex", "createBoletoNovalidadoDialog()")
        val listadoBoletosString = StringBuilder()
        // Two tickets produce two filled subTitle entries, each followed by <br>, including a
        // trailing break. An empty list gives an empty string.
        listadoBoletos.forEach {
            val datos = mutableMapOf<String, String>()
            datos["game"] = it.getDescNombre(activity.analyticsTracker)
            datos["date"] = DateUtils.dateFormat.format(it.fechaMostrar)
            listadoBoletosString.append(
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.tickets.warningTicketNotValid.subTitle,
                    datos
                )
            )
            listadoBoletosString.append("<br>")
        }
        val description = if (listadoBoletos.size > 1) {
            CydaBexApp.S.withKey.tickets.warningTicketNotValid.messageNotRepeat
        } else {
            CydaBexApp.S.withKey.tickets.warningTicketNotValid.message
        }

        val listadoString = listadoBoletosString.toString().toHtmlSpanned()
        val config = CustomDialogConfig.build(
            context,
            title,
            description,
            if (listadoBoletos.size > 1) CydaBexApp.S.withKey.global.understood else CydaBexApp.S.withKey.tickets.warningTicketNotValid.retryBet,
            CydaBexApp.S.withKey.global.understood,
            R.layout.dialog_boleto_no_validado
        ).apply {
            // The list goes into the config's boletosView, made visible and scrollable so long
            // lists fit. The safe calls skip this when the config has no such view.
            this.boletosView?.visibility = View.VISIBLE
            this.boletosView?.text = listadoString
            this.boletosView?.movementMethod = ScrollingMovementMethod()
            this.okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            if (listadoBoletos.size > 1) {
                this.showProgress = true
            }
        }

        val dialog = CustomDialog.buildDialog(config, context, fontsUtils, true)
        dialog.closeButton!!.setOnClickListener {
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Builds the same ticket list as createBoletoNoValidadoDialog, but with caller content and a
     * single understood button, since the cancel text is empty. showProgress is always set, and
     * the close button dismisses.
     */
    fun createAbonoNoEjecutadoDialog(
        activity: AbstractActivity,
        title: String,
        content: String,
        listadoBoletos: MutableList<Boleto>
    ): CustomDialog {
        val listadoBoletosString = StringBuilder()
        listadoBoletos.forEach {
            val datos = mutableMapOf<String, String>()
            datos["game"] = it.getDescNombre(activity.analyticsTracker)
            datos["date"] = DateUtils.dateFormat.format(it.fechaMostrar)
            listadoBoletosString.append(
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.tickets.warningTicketNotValid.subTitle,
                    datos
                )
            )
            listadoBoletosString.append("<br>")
        }
        val listadoString = listadoBoletosString.toString().toHtmlSpanned()
        val config = CustomDialogConfig.build(
            context = context,
            title = title,
            content = content,
            okText = CydaBexApp.S.withKey.global.understood,
            cancelText = "",
            headerLayout = R.layout.dialog_abono_no_ejecutado
        ).apply {
            this.boletosView?.visibility = View.VISIBLE
            this.boletosView?.text = listadoString
            this.boletosView?.movementMethod = ScrollingMovementMethod()
            this.okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            this.showProgress = true
        }
        val dialog = CustomDialog.buildDialog(config, context, fontsUtils, true)
        dialog.closeButton!!.setOnClickListener {
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Welcome after joining a group, with the group picture loaded as a 100 by 100 circle and
     * group_default as fallback. When cargaSaldoObligatoria is true, an auto-credit section is
     * added, and its switch sets maxAmount to 5 when on and 0 when off. OK then calls activate
     * with maxAmount > 0. When it is false the section is never added, so activate always gets
     * false.
     */
    fun createGroupWelcomeDialog(
        name: String,
        cargaSaldoObligatoria: Boolean,
        pictureUrl: String?,
        activate: (autoDeposit: Boolean?) -> Unit
    ): CustomDialog {
        // Written by the switch listener and read by the OK listener. Only 0 and 5 are ever
        // stored.
        var maxAmount = 0

        val config = CustomDialogConfig.build(
            context,
            title = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.groups.join.successWithName,
                Collections.singletonMap("group", name)
            ),
            content = if (cargaSaldoObligatoria) {
                // The mandatory-load text is parsed as HTML; the optional one is passed as a plain
                // string.
                CydaBexApp.S.withKey.groups.join.welcomeContentCargaObligatoria.toHtmlSpanned()
            } else {
                CydaBexApp.S.withKey.groups.join.welcomeContentCargaNoObligatoria
            },
            okText = CydaBexApp.S.withKey.groups.create.buttonContinue,
            cancelText = CydaBexApp.S.withKey.global.cancelButton,
            headerLayout = R.layout.dialog_group_welcome_image
        ).apply {
            showProgress = true
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    activate.invoke(maxAmount > 0)
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
        }

        val dialog = CustomDialog.buildDialog(config, context, fontsUtils)
        UrlImageViewHelper.loadCircularUrl(
            dialog.findViewById<ImageView>(R.id.image),
            pictureUrl,
            R.drawable.group_default, 100, 100
        )

        val container = dialog.findViewById<LinearLayout>(R.id.linear_layout)
        // Inflated against the container for its layout params but not attached. It joins the
        // dialog only in the mandatory-load case.
        val sectionView = context.layoutInflater.inflate(
            R.layout.section_auto_credit,
            container,
            false
        )

        if (cargaSaldoObligatoria) {

            sectionView.visibility = View.VISIBLE
            container.addView(sectionView)

            val slideSelector =
                sectionView.findViewById<SlideSelector>(R.id.auto_credit_switch)
            val maxAmountSelector =
                sectionView.findViewById<AmountSelectorWithDecimals>(R.id.auto_credit_max_amount)
            maxAmountSelector.setTitleText(CydaBexApp.S.withKey.global.maxAmount)

            sectionView.findViewById<View>(R.id.botonSelectorHelp).visibility = View.GONE

            // Turning the switch on shows the amount picker preset to 5.0. Turning it off hides
            // the picker and sets its value to -1.0.
            slideSelector.setOnSelectorChangedListener {

                // If we toggle the state, update visibility and reset amount.
                maxAmountSelector.visibility = if (it) View.VISIBLE else View.GONE
                maxAmount = if (it) 5 else 0
                maxAmountSelector.setValueWithDecimals(if (it) 5.0 else -1.0)
            }

            maxAmountSelector.setStepValue(5)
            maxAmountSelector.setMinValue(5)
            // Binds the library's currency-selector binding to the picker's own view so its amount
            // text and buttons can be reached.
            val binding = LayoutCurrencySelectorBinding.bind(maxAmountSelector)
            binding.textViewAmount.typeface = fontsUtils.getTypeface(
                FontsUtils.Font.SF_UI_DISPLAY_MEDIUM
            )
            // These touch listeners return false, so they consume nothing and both buttons keep
            // their normal click handling.
            binding.buttonMinus.setOnTouchListener { _, _ -> false }
            binding.buttonPlus.setOnTouchListener { _, _ -> false }
        }
        return dialog
    }

    /**
     * Asks for the shortfall precioFianza - saldo: 20.0 - 5.0 opens CargarActivity for 15.0 with
     * request code 47. Unlike createNoSaldoAlert, it does not register the current activity with
     * the application and sets no cancelListener.
     */
    fun createSyrelixNoSaldoAlert(saldo: Double, precioFianza: Double): CustomDialog {
        val intentCargar = CargarActivity.createIntent(context, precioFianza - saldo)
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.games.play.warningBalance.titleSyrelix,
            CydaBexApp.S.withKey.games.play.warningBalance.descriptionSyrelix,
            CydaBexApp.S.withKey.games.play.warningBalance.acceptAction,
            CydaBexApp.S.withKey.games.play.warningBalance.cancelAction,
            R.layout.dialog_no_saldo_banner
        ).apply {
            this.okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    context.startActivityForResult(
                        intentCargar,
                        47
                    )
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
        }
        return CustomDialog.buildDialog(config, context, fontsUtils)
    }

    /**
     * Parses HTML in FROM_HTML_MODE_LEGACY, which separates block-level elements with blank lines.
     * Every string here that may carry markup, such as <br>, goes through it.
     */
    private fun String.toHtmlSpanned(): Spanned {
        return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Show this dialog when the user wants to share a ticket with a user with a phone that is not linked to any account
     */
    fun createSharingNotRegisteredAlert(includeShowNoMore: Boolean): CustomDialog {
        // On OK the checkbox checkNoMostrarMas is looked up in the dialog, and the
        // don't-show-again preference is stored only if it exists and is checked. When
        // includeShowNoMore is true, the content view is replaced by layout_jugar_confirmar with
        // the message copied into its textViewPrecio.
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.share.shareTicket.compartirAlertSharingWithNotRegisteredUserTitle,
            CydaBexApp.S.withKey.share.shareTicket.compartirAlertSharingWithNotRegisteredUserText.toHtmlSpanned(),
            CydaBexApp.S.withKey.global.acceptButton,
            CydaBexApp.S.withKey.global.cancelButton,
            R.layout.dialog_aviso_sharing_with_user_not_registered_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    val checkBox =
                        dialog.findViewById<CheckBox>(R.id.checkNoMostrarMas)
                    // checkBox?.isChecked == true counts a missing checkbox as unchecked. The
                    // preference write is skipped when context is not an AbstractActivity.
                    if (checkBox?.isChecked == true) (context as? AbstractActivity)?.preferencesService?.setShowDialogShareTicket()

                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            showProgress = true

            if (includeShowNoMore) {
                // Inflated with a null root, so the root's layout parameters from XML are not
                // applied here.
                val viewDialog = context.layoutInflater.inflate(R.layout.layout_jugar_confirmar, null)
                this.contentView = viewDialog
                viewDialog.findViewById<TextView>(R.id.textViewPrecio).text = CydaBexApp.S.withKey.share.shareTicket.compartirAlertSharingWithNotRegisteredUserText.toHtmlSpanned()
            }
        }
        return CustomDialog.buildDialog(
            config,
            context,
            fontsUtils
        )
    }

    /**
     * OK runs callback and then closes; cancel only closes. The content is HTML.
     */
    fun createRecogidasModal(callback: () -> Unit): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.localDeliveryInfo.modal.title,
            CydaBexApp.S.withKey.localDeliveryInfo.modal.content.toHtmlSpanned(),
            CydaBexApp.S.withKey.localDeliveryInfo.modal.ok,
            CydaBexApp.S.withKey.global.cancelButton,
            R.layout.dialog_recogidas_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    callback.invoke()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }
        return CustomDialog.buildDialog(
            config,
            context,
            fontsUtils
        )
    }

    /**
     * Title and subtitle come from the caller. OK runs callback before closing; cancel only
     * closes.
     */
    fun createRepartoHuchaPremiosModal(callback: () -> Unit, title: String, subtitle: String): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            title,
            subtitle,
            CydaBexApp.S.withKey.groups.prizeMoneyboxDistribute.confirmationAlert.confirm,
            CydaBexApp.S.withKey.groups.prizeMoneyboxDistribute.confirmationAlert.cancel,
            R.layout.dialog_reparto_hucha_premios_banner
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    callback.invoke()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }
        return CustomDialog.buildDialog(
            config,
            context,
            fontsUtils
        )
    }

    /**
     * Two actions and no plain cancel: OK runs onDownload and the cancel button runs onSendEmail,
     * each before closing. showProgress is set to false.
     */
    fun createDownloadConstancyDialog(onDownload: Runnable, onSendEmail: Runnable): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.tickets.list.buttons.proof.downloadConstancy.title,
            null,
            CydaBexApp.S.withKey.tickets.list.buttons.proof.downloadConstancy.download,
            CydaBexApp.S.withKey.tickets.list.buttons.proof.downloadConstancy.sendEmail,
            R.layout.dialog_banner_descarga_constancia
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    onDownload.run()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    onSendEmail.run()
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
            showProgress = false
        }
        return CustomDialog.buildDialog(
            config,
            context,
            fontsUtils,
            true
        )
    }

    /**
     * The title shows day and month, plus the edition when gameEdition is non-empty. Both null and
     * an empty string use the plain title. Both variants share the body with the price placeholder
     * and the same buttons.
     */
    fun createConfirmReservaGameDateMxDialog(
        day: String,
        month: String,
        gameEdition: String?,
        price: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ): CustomDialog {
        // Example: day "5", month "May" and a null edition pick the plain title. Edition "12"
        // picks titleWithEdition with all three values filled.
        val config = if (gameEdition.isNullOrEmpty()) {
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.games.play.dialogConfirmDatePlay.title,
                    mutableMapOf(
                        "day" to day,
                        "month" to month
                    )
                ),
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.games.play.dialogConfirmDatePlay.content,
                    mapOf("price" to price)
                ),
                CydaBexApp.S.withKey.games.play.dialogConfirmPlay.buttonOk,
                CydaBexApp.S.withKey.games.play.dialogConfirmPlay.buttonCancel,
                0
            )
        } else {
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.games.play.dialogConfirmDatePlay.titleWithEdition,
                    mutableMapOf(
                        "day" to day,
                        "month" to month,
                        "edition" to gameEdition
                    )
                ),
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.games.play.dialogConfirmDatePlay.content,
                    mapOf("price" to price)
                ),
                CydaBexApp.S.withKey.games.play.dialogConfirmPlay.buttonOk,
                CydaBexApp.S.withKey.games.play.dialogConfirmPlay.buttonCancel,
                0
            )
        }.apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    onConfirm.invoke()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                // Cancel runs onCancel before closing; other ways of dismissing do not call it.
                override fun onCancel(dialog: Dialog) {
                    onCancel.invoke()
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }
        return CustomDialog.buildDialog(
            config,
            context,
            fontsUtils
        )
    }

    /**
     * OK runs actionOnConfirm, which goes ahead and discards the changes, then closes; cancel only
     * closes. The message is HTML.
     */
    fun createConfirmForLosingChangesDialog(
        actionOnConfirm: () -> Unit
    ): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.global.losingChangeDialog.title,
            CydaBexApp.S.withKey.global.losingChangeDialog.msg.toHtmlSpanned(),
            CydaBexApp.S.withKey.global.losingChangeDialog.ok,
            CydaBexApp.S.withKey.global.cancelButton,
            0
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    actionOnConfirm.invoke()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }
        return CustomDialog.buildDialog(
            config,
            context,
            fontsUtils
        )
    }

    /**
     * Single button: the cancel text is empty, no cancelListener is set, and OK only closes.
     */
    fun createGeolocationErrorDialog(): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.availableStatesDialog.titleNoDetermineLocation,
            CydaBexApp.S.withKey.availableStatesDialog.contentNoDetermineLocation,
            CydaBexApp.S.withKey.availableStatesDialog.gotItButton,
            "",
            R.layout.dialog_geolocation_cancel
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            showProgress = true
        }
        return CustomDialog.buildDialog(
            config,
            context,
            fontsUtils
        )
    }

    /**
     * Title-only confirmation. OK runs onConfirm before closing; cancel only closes.
     */
    fun createConfirmDeleteUserPaymentMethodDialog(onConfirm: () -> Unit): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            title = CydaBexApp.S.withKey.payments.load.deleteMethod.confirmDialog.title,
            content = null,
            okText = CydaBexApp.S.withKey.payments.load.deleteMethod.confirmDialog.ok,
            cancelText = CydaBexApp.S.withKey.global.cancelButton,
            headerLayout = 0
        ).apply {
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    onConfirm.invoke()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }
        return CustomDialog.buildDialog(config, context, fontsUtils, true)
    }

    /**
     * Shared by createPhoneNotVerifiedAlert and createPhoneNotVerifiedOnJoinGroupDialog. OK runs
     * the caller's onSuccess before closing; cancel only closes.
     */
    fun createPhoneNotVerifiedDialog(
        onSuccess: () -> Unit
    ): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            title = CydaBexApp.S.withKey.games.play.warningPhone.title,
            content = CydaBexApp.S.withKey.games.play.warningPhone.description,
            okText = CydaBexApp.S.withKey.games.play.warningPhone.acceptAction,
            cancelText = CydaBexApp.S.withKey.games.play.warningPhone.cancel,
            headerLayout = R.layout.dialog_no_phone_banner
        ).apply {
            showProgress = true
            okListener = object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    onSuccess.invoke()
                    if (dialog.isShowing) dialog.dismiss()
                }

                override fun showProgressOnClick() = false
            }
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }
        return CustomDialog.buildDialog(config, context, fontsUtils)
    }

    /**
     * No okListener is set. The cancel button is restyled as bold red 16sp text with no
     * background, runs cancelButtonTextListener and then closes. The close button only dismisses.
     */
    fun createCancelCurrentVoucherUploadDialog(cancelButtonTextListener: () -> Unit): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.bankTransfer.dialogs.cancelCurrentUpload.title,
            null,
            CydaBexApp.S.withKey.bankTransfer.dialogs.cancelCurrentUpload.okButtonText,
            CydaBexApp.S.withKey.bankTransfer.dialogs.cancelCurrentUpload.cancelButtonText,
            0
        ).apply {
            cancelListener = object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    cancelButtonTextListener.invoke()
                    if (dialog.isShowing) dialog.dismiss()
                }
            }
        }
        val dialog = CustomDialog.buildDialog(config, context, fontsUtils).apply {
            cancelButton?.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_BOLD)
            cancelButton?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.red_cross
                )
            )
            cancelButton?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 16f
            )

            //Cancel button is similar to a normal text
            cancelButton?.background = null
            closeButton?.setOnClickListener {
                this.dismiss()
            }
        }
        // Remove the top margin of the buttons container
        val linearLayoutDialog = (dialog.okButton?.parent as? LinearLayout)

        // If the OK button's parent is a LinearLayout with margin params, its topMargin becomes 0.
        // Otherwise the safe casts leave the layout unchanged.
        val linearLayoutParamsDialog = linearLayoutDialog?.layoutParams as? ViewGroup.MarginLayoutParams
        linearLayoutParamsDialog?.topMargin = 0
        // Reassigning layoutParams requests a new layout, which applies the zero margin; editing
        // the params object alone does not request one.
        linearLayoutDialog?.layoutParams = linearLayoutParamsDialog

        return dialog
    }
}
